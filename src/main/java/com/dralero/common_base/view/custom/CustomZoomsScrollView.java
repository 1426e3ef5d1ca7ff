package com.dralero.common_base.view.custom;

import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomZoomsScrollView extends ScrollView {
    /**
     * The constructor is protected, so only subclasses can create this view, and ScrollView
     * receives a null context.
     */
    protected CustomZoomsScrollView() {
        super(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        throw new NullPointerException();
    }

    /**
     * This interface declares no callbacks.
     */
    public interface OnZoomListener {
    }

    public void setOnZoomListener(CustomZoomsScrollView.OnZoomListener l) {
    }
}
