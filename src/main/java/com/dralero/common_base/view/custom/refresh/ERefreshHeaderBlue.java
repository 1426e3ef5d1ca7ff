/*
 * Pull-to-refresh header whose only live part is a status label. The constructor inflates a blue
 * layout and caches the label. The layout library then calls onStateChanged as the user pulls,
 * passes the trigger point and starts refreshing. Each of those three states writes its own prompt
 * into the label, and every other state leaves the last text in place. The drag callbacks do
 * nothing, and onFinish returns 0, so the header closes without delay.
 */
package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.businessvideotwo.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 蓝色加载页面
 */
public class ERefreshHeaderBlue extends FrameLayout implements RefreshHeader {
    /**
     * Set by initView; onStateChanged writes to it, so the inflated layout must contain a view
     * with this id.
     */
    public TextView statusText;

    public ERefreshHeaderBlue(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.view_loading_bule, null);

        statusText = inflate.findViewById(R.id.s);
        addView(inflate);
    }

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
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Example: pulling past the trigger height moves the state from PullDownToRefresh to
        // ReleaseToRefresh, swapping the first prompt for the second; letting go then enters
        // Refreshing and shows the third.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText("下拉松手刷新页面");
                break;
            case ReleaseToRefresh:
                statusText.setText("松开立即刷新...");
                break;
            case Refreshing:
                statusText.setText("正在刷新数据...");
                break;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The gradient drawable is applied on every call, and the incoming theme colors are not
        // read.
        setBackground(getResources().getDrawable(R.drawable.bg_blue_gradient));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
