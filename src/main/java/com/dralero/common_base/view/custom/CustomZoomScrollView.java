package com.dralero.common_base.view.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomZoomScrollView extends ScrollView {

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * The constructor is protected, so only subclasses can create this view, with their
     * context.
     */
    protected CustomZoomScrollView(Context context) {
        super(context);
    }
}
