package com.dralero.common_base.view.custom;

import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomZoomScrollView extends ScrollView {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        throw new NullPointerException();
    }

    /**
     * The constructor is protected, so only subclasses can create this view, and ScrollView
     * receives a null context.
     */
    protected CustomZoomScrollView() {
        super(null);
    }
}
