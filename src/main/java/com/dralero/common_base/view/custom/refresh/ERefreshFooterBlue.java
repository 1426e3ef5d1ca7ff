/*
 * Load-more footer for the pull-to-refresh layout library. The constructor inflates a blue layout
 * and caches two icons and a status label, and the library then drives the footer through the
 * RefreshFooter callbacks. Only onStateChanged does work as the state moves: it spins both icons
 * and, for one state, writes the label. The drag and animation callbacks are empty. The footer
 * slides with the content, keeps its gradient background whatever theme colors arrive, and asks
 * the layout to wait one second before closing.
 */
package com.dralero.common_base.view.custom.refresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.businessvideotwo.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class ERefreshFooterBlue extends FrameLayout implements RefreshFooter {
    /**
     * Filled by initView from the inflated layout; findViewById leaves a field null when its id is
     * not in that layout, and onStateChanged reads all three.
     */
    public ImageView iconMore1;
    public ImageView iconMore2;
    public TextView statusText;

    public ERefreshFooterBlue(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public final void initView(Context context) {
        View inflate = View.inflate(context, R.layout.view_loadingmore_footer_blue, null);

        iconMore1 = inflate.findViewById(R.id.icon_more_1);
        iconMore2 = inflate.findViewById(R.id.icon_more_2);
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
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The returned value is the delay in milliseconds the layout waits after loading ends
        // before closing the footer; 1000 matches the one-second icon spin started in
        // onStateChanged.
        return 1000;

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only iconMore1 is null-checked, so iconMore2 must be present whenever iconMore1 is.
        // rotationBy(360) turns the icons a full circle on every state change.
        if (iconMore1 != null) {
            iconMore1.animate()
                    .rotationBy(360)
                    .setDuration(1000).start();
            iconMore2.animate()
                    .rotationBy(360)
                    .setDuration(1000).start();
        }
        // Only the load-more state (ordinal 12, Loading) sets the text. Every other state keeps
        // whatever text was last shown.
        switch (newState) {
            case Loading:
                statusText.setText("正在加载更多内容");
                break;
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move together with the content as it scrolls, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors passed in are not read; the same gradient drawable is set every time the
        // layout pushes theme colors.
        setBackground(getResources().getDrawable(R.drawable.bg_blue_gradient));
    }

    @Override
    public View getView() {
        // The frame itself is the view the layout measures and places, with no wrapper around it.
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
