/*
 * Drives a paged list. attach connects the root's RecyclerView to a BaseQuickAdapter built from
 * the callback. Pull to refresh and the status view's retry both reset page to 1 and ask the
 * callback to load it. A load more gets its page number from nextPage, and the loaded rows come
 * back through setData. finishLoading ends the refresh animation and clears the adapter's loading
 * flag. All these calls share the page field, so setData must run while page still holds the page
 * whose rows it receives.
 */
package lib.common.base.ui.list.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.view.custom.refresh.ERefreshHeaderBlue;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.example.businessvideotwo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import lib.common.base.adapter.BaseQuickAdapter;

/**
 * Paged list of a screen: R.id.recyclerView rows, R.id.smartRefresh pull to refresh (page 1),
 * R.id.multipleStatusView's empty view on an empty first page, whose retry loads page 1 again.
 */
public class ListTemplate<T> {
    /**
     * Number of the most recent page request. It starts at 1, so the first setData replaces the
     * rows rather than appending to them.
     */
    public int page = 1;
    public final ListTemplateCallback callback;
    public final BaseQuickAdapter<T> listAdapter;
    public SmartRefreshLayout refreshLayout;
    public MultipleStatusView multipleStatusView;

    public ListTemplate(ListTemplateCallback callback) {
        this.callback = callback;
        listAdapter = new BaseQuickAdapter<>(callback);
    }

    public void attach(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(callback.getLayoutManager());
        recyclerView.setAdapter(listAdapter);
        refreshLayout = root.findViewById(R.id.smartRefresh);
        // The refresh layout and the status view are both optional. A root without either one gets
        // no pull to refresh or no retry, and the list still works.
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new ERefreshHeaderBlue(root.getContext()));
            refreshLayout.setOnRefreshListener(layout -> {
                page = 1;
                callback.loadPage(1);
            });
        }
        multipleStatusView = root.findViewById(R.id.multipleStatusView);
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(v -> {
                page = 1;
                callback.loadPage(1);
            });
        }
    }

    /** The page that a load more asks for. */
    public int nextPage() {
        // Pre-increments, so the field already holds the requested page when its rows reach
        // setData. Starting from 1, the first call returns 2.
        return ++page;
    }

    /** Page 1 replaces the rows, a later page adds to them. */
    public void setData(List<T> list) {
        // Only page 1 clears the old rows, so a refresh or retry replaces the list and any later
        // page appends to it.
        if (page == 1) {
            listAdapter.data.clear();
        }
        if (list != null) {
            listAdapter.data.addAll(list);
        }
        listAdapter.notifyDataSetChanged();
        if (multipleStatusView != null) {
            // An empty later page keeps the earlier rows and hides any empty view. Only an empty
            // result on page 1 shows the empty view. For example, page 1 with a null list clears
            // the rows, adds nothing and shows the empty view.
            if (page == 1 && listAdapter.data.isEmpty()) {
                multipleStatusView.showEmptyView();
            } else if (multipleStatusView.emptyView != null) {
                multipleStatusView.emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void finishLoading() {
        // Clears the adapter's loading flag whether the load succeeded or not, and stops a
        // pull-to-refresh animation if one is running.
        listAdapter.loading = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
