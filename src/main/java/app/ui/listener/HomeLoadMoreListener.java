/*
 * Load-more hook for FragmentHome's list. It passes the adapter's page field to loadData, so the
 * adapter's own page counter decides which page is fetched.
 */
package app.ui.listener;

import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import com.example.businessvideotwo.ui.fragment.FragmentHome;

/**
 * Loads the page the adapter asks for when the last row shows.
 */
public final class HomeLoadMoreListener implements RefreshAdapter.OnLoadMoreListener {
    public final FragmentHome fragment;

    public HomeLoadMoreListener(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadData(fragment.adapter.page);
    }
}
