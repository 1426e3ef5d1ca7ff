package com.dralero.common_base.view.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomZoomsScrollView extends ScrollView {
    /**
     * The constructor is protected, so only subclasses can create this view, with their
     * context.
     */
    protected CustomZoomsScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * This interface declares no callbacks.
     */
    public interface OnZoomListener {
    }

    public void setOnZoomListener(CustomZoomsScrollView.OnZoomListener l) {
    }
}
