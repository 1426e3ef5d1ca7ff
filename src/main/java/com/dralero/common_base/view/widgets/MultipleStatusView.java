/*
 * Relative layout that can swap in an empty-state view. The constructor reads the empty layout id
 * from XML attributes and onFinishInflate creates the inflater. showEmptyView inflates the empty
 * view once, wires the retry listener to its icon and makes it visible. viewStatus records the
 * state, with 2 meaning empty. The inflater exists only after XML inflation finishes, so
 * showEmptyView needs a view that came from XML.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.businessvideotwo.R;

/**
 * 多状态切换布局.
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * 空视图布局Id
     */
    public int emptyLayoutId;
    /**
     * 点击重试监听器
     */
    public OnClickListener retryClickListener;
    /**
     * layout布局填充器
     */
    public LayoutInflater inflater;
    /**
     * 视图状态，2 为空视图
     */
    public int viewStatus;
    /**
     * 空视图
     */
    public View emptyView;
    /**
     * One shared MATCH_PARENT params object is used whenever the empty view is added.
     */
    public final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * 空视图图标
     */
    public View emptyIcon;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only the empty layout is kept; the other lookups are dropped.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, 0, 0);
        // Falls back to the default empty layout when the XML does not set the attribute.
        emptyLayoutId = a.getResourceId(R.styleable.MultipleStatusView_emptyView, R.layout.empty_view);
        a.getResourceId(R.styleable.MultipleStatusView_errorView, R.layout.error_view);
        a.getResourceId(R.styleable.MultipleStatusView_loadingView, R.layout.loading_view);
        a.getResourceId(R.styleable.MultipleStatusView_noNetworkView, R.layout.no_network_view);
        a.getResourceId(R.styleable.MultipleStatusView_contentView, -1);
        a.recycle();
    }

    /**
     * 获取视图状态
     */
    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * 显示空视图
     */
    public final void showEmptyView() {
        viewStatus = 2;
        if (emptyView == null) {
            emptyView = inflater.inflate(emptyLayoutId, null);
            emptyIcon = emptyView.findViewById(R.id.iv_empty_view);
            // The listener is attached only when the empty view is first built, so a listener set
            // afterwards does not reach the icon.
            if (retryClickListener != null && emptyIcon != null) {
                emptyIcon.setOnClickListener(retryClickListener);
            }
            // Index 1 inserts the empty view just after the first child, drawing above it; at
            // least one child must already be present, or addView throws
            // IndexOutOfBoundsException.
            addView(emptyView, 1, layoutParams);
        }
        int status = viewStatus == 2 ? View.VISIBLE : View.GONE;
        if (emptyView != null) {
            emptyView.setVisibility(status);
        }
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * 设置重试点击监听
     *
     * @param retryClickListener 点击事件监听器
     */
    public void setOnRetryClickListener(OnClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }
}
