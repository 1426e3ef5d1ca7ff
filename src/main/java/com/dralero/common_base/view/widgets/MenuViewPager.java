/*
 * ViewPager whose swipe paging can be switched off with setEnableFixScroll(true). It starts out
 * swipeable, because the flag defaults to false.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MenuViewPager extends ViewPager {

    protected MenuViewPager(Context context) {
        super(context);
    }


    public boolean fixScrollEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is set, touches are neither taken from the children nor consumed here, so
        // swipes pass through and pages change only when code sets them.
        if (fixScrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (fixScrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }


    public void setEnableFixScroll(boolean enable) {
        this.fixScrollEnabled = enable;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

}
