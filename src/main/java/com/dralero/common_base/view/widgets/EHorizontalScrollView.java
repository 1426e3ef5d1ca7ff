/*
 * Horizontal scroll view that passes each scroll change to one optional listener, after the base
 * class has handled it.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class EHorizontalScrollView extends HorizontalScrollView {

    protected EHorizontalScrollView(Context context) {
        super(context);
    }

    public interface ScrollListener {
        void onScrolled(EHorizontalScrollView scrollView, int l, int t, int oldL, int oldT);
    }

    /**
     * 滚动监听
     */
    public ScrollListener scrollListener;

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollChangedListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (scrollListener != null) {
            // The new and old offsets are passed unchanged, so l - oldL is the horizontal step of
            // this change.
            scrollListener.onScrolled(this, l, t, oldL, oldT);
        }
    }
}
