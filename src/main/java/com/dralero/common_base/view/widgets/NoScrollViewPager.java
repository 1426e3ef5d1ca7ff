/*
 * ViewPager that starts with swipe paging turned off. While fixScrollEnabled is true it ignores
 * touches, and setCurrentItem jumps to a page without the scroll animation.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean fixScrollEnabled = true;// 禁止滑动

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (fixScrollEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so it goes back to the parent instead of
        // turning pages.
        if (fixScrollEnabled) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     *
     * @param enable false-可滑动
     */
    public void setEnableFixScroll(boolean enable) {
        fixScrollEnabled = enable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call is forced to smoothScroll false; the two-argument overload is
        // untouched and can still animate.
        super.setCurrentItem(item, false);
    }
}
