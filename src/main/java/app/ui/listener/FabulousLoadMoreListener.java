/*
 * Load-more hook for FragmentFabulous's list. It passes the adapter's page field to loadData, so
 * the adapter's own page counter decides which page is fetched.
 */
package app.ui.listener;

import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import com.example.businessvideotwo.ui.fragment.FragmentFabulous;

/**
 * Loads the page the adapter asks for when the last row shows.
 */
public final class FabulousLoadMoreListener implements RefreshAdapter.OnLoadMoreListener {
    public final FragmentFabulous fragment;

    public FabulousLoadMoreListener(FragmentFabulous fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadData(fragment.adapter.page);
    }
}
