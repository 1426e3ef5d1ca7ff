package app.ui.listener;

import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import com.example.businessvideotwo.ui.fragment.FragmentComment;

/**
 * Loads the page the adapter asks for when the last row shows.
 */
public final class CommentLoadMoreListener implements RefreshAdapter.OnLoadMoreListener {
    public final FragmentComment fragment;

    public CommentLoadMoreListener(FragmentComment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadData(fragment.adapter.page);
    }
}
