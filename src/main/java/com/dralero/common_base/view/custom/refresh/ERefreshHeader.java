/*
 * Refresh header that answers every RefreshHeader callback either with a fixed value or with no
 * work at all. It slides with the content, always applies the blue gradient background in place of
 * theme colors, and returns 0 from onFinish.
 */
package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.example.businessvideotwo.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Header with no content view. Its only constructor is protected and passes on the subclass's Context.
 */
public class ERefreshHeader extends FrameLayout implements RefreshHeader {
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Zero means no closing delay, so the layout can hide the header as soon as the refresh
        // ends.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // PullDownToRefresh, ReleaseToRefresh and Refreshing throw NullPointerException. Any other
        // state is ignored.
        switch (newState) {
            case PullDownToRefresh:
                throw null;
            case ReleaseToRefresh:
                throw null;
            case Refreshing:
                throw null;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content while it is being pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Theme colors from the layout are not read; the blue gradient drawable is set on every
        // call.
        setBackground(getResources().getDrawable(R.drawable.bg_blue_gradient));
    }

    @Override
    public View getView() {
        // Returns this frame, so the layout hosts the header directly with no wrapper view.
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False tells the layout this header has no use for horizontal drag offsets.
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    protected ERefreshHeader(Context context) {
        // Uses the one-argument FrameLayout constructor, so no XML attributes or default style are
        // applied.
        super(context);
    }
}
