/*
 * Forwards each load-more request from RegisteredActivity's adapter to the activity's loadPage. It
 * passes the number adapter.nextPage() returns at that moment, so the adapter decides which page
 * comes next.
 */
package app.ui.listener;

import com.example.businessvideotwo.ui.activity.RegisteredActivity;

import lib.common.base.adapter.BaseQuickAdapter;

/**
 * Load-more hook for RegisteredActivity: loads the page adapter.nextPage() returns.
 */
public final class RegisteredRefreshCallback implements BaseQuickAdapter.RequestLoadMoreListener {

    public final RegisteredActivity activity;

    public RegisteredRefreshCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        activity.loadPage(activity.adapter.nextPage());
    }
}
