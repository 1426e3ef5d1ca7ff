/*
 * Connects the adapter's load-more request to MessageCoreActivity.loadPage. The page number is
 * read from adapter.nextPage() when each request arrives, so the adapter decides which page comes
 * next.
 */
package app.ui.listener;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

import lib.common.base.adapter.BaseQuickAdapter;

/**
 * Load-more hook for MessageCoreActivity: loads the page adapter.nextPage() returns.
 */
public class MessageCoreRefreshCallback implements BaseQuickAdapter.RequestLoadMoreListener {

    public final MessageCoreActivity activity;

    public MessageCoreRefreshCallback(MessageCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadPage(activity.adapter.nextPage());
    }
}
