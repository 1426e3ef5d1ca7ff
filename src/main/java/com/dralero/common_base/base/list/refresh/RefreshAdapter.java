/*
 * The screen calls init once with its root view; its loadData then fetches page and hands the
 * reply to addData, followed by finishLoading. Once setLoadMore has been called, binding the last
 * row schedules the next page. The flags loading, pendingMore and noMore, shared by the outer
 * class and ItemAdapter, decide whether that happens and whether page moves on.
 */
package com.dralero.common_base.base.list.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.view.custom.refresh.ERefreshHeaderBlue;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.example.businessvideotwo.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wires R.id.recyclerView, R.id.smartRefresh and R.id.multipleStatusView of a list screen to its
 * ListDelegate. page is the last page asked for; page 1 replaces the rows, later pages append, and an
 * empty later page ends the list. An empty list shows the empty view, whose retry loads page 1 again.
 */
public class RefreshAdapter<T> {

    public interface OnItemChildClickListener {
        void onItemChildClick(FootPrintViewHolder holder, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public final ListDelegate delegate;
    /**
     * The retry sets it back to 1, and the load-more trigger raises it by one.
     */
    public int page = 1;
    public ItemAdapter itemAdapter = new ItemAdapter();
    public RefreshLayout refreshLayout;
    public MultipleStatusView multipleStatusView;

    public RefreshAdapter(ListDelegate delegate) {
        this.delegate = delegate;
    }

    public void init(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(delegate.createLayoutManager());
        recyclerView.setAdapter(itemAdapter);
        multipleStatusView = root.findViewById(R.id.multipleStatusView);
        if (multipleStatusView != null) {
            // Resetting page first makes addData treat the reply as page 1, clearing old rows and
            // the noMore flag.
            multipleStatusView.setOnRetryClickListener(v -> {
                page = 1;
                delegate.loadData(1);
            });
        }
        refreshLayout = root.findViewById(R.id.smartRefresh);
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new ERefreshHeaderBlue(root.getContext()));
            refreshLayout.setEnableLoadMore(delegate.isLoadMoreEnabled());
        }
    }

    /**
     * Call after every load, successful or not: clearing loading lets the next bind of the last
     * row ask again, and both refresh animations stop. pendingMore stays set, so a failed page is
     * asked for with the same number.
     */
    public void finishLoading() {
        itemAdapter.loading = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Takes the reply for the current page; null counts as an empty list. Clearing pendingMore
     * lets the next trigger move to page + 1.
     */
    public void addData(List<T> list) {
        itemAdapter.pendingMore = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        // Example: page 1 with 20 rows replaces everything; page 3 with no rows sets noMore, so
        // binding the last row stops asking for more.
        if (page == 1) {
            itemAdapter.data.clear();
            itemAdapter.noMore = false;
        } else if (list.isEmpty()) {
            itemAdapter.noMore = true;
        }
        itemAdapter.data.addAll(list);
        // The full rebind can reach the last row again, but it only starts another load once
        // finishLoading has cleared loading.
        itemAdapter.notifyDataSetChanged();
        if (multipleStatusView != null) {
            if (itemAdapter.data.isEmpty()) {
                multipleStatusView.showEmptyView();
            } else if (multipleStatusView.emptyView != null) {
                multipleStatusView.emptyView.setVisibility(View.GONE);
            }
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<FootPrintViewHolder> {
        public final List<T> data = new ArrayList<>();
        public OnItemChildClickListener listener;
        public OnLoadMoreListener loadMoreListener;
        public RecyclerView recyclerView;
        public boolean loading;
        /**
         * True from the posted load until addData; it stops page from rising again when the same
         * page is asked for a second time.
         */
        public boolean pendingMore;
        /**
         * Set by an empty page after the first, and cleared by page 1.
         */
        public boolean noMore;

        /** Asks the listener for the next page when the last row is shown. */
        public void setLoadMore(OnLoadMoreListener loadMoreListener, RecyclerView recyclerView) {
            this.loadMoreListener = loadMoreListener;
            // Must not be null once a listener is set, because the trigger posts on it.
            this.recyclerView = recyclerView;
        }

        @NonNull
        @Override
        public FootPrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FootPrintViewHolder holder = new FootPrintViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(delegate.getItemLayoutId(), parent, false));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time because the row may have moved since binding;
                // NO_POSITION during a pending update is ignored.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    delegate.onItemClick(holder, data.get(position));
                }
            });
            // Each id must exist in the row layout, or findView returns null and setting the
            // listener throws.
            for (int id : delegate.getChildClickIds()) {
                holder.findView(id).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemChildClick(holder, v, holder.getAdapterPosition());
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull FootPrintViewHolder holder, int position) {
            delegate.convert(holder, data.get(position));
            // Example: with 20 rows, binding position 19 fires, unless a load is running or the
            // list has ended.
            if (loadMoreListener != null && !loading && !noMore && position == data.size() - 1) {
                loading = true;
                // Posted so the page change and the listener's request run after the current bind
                // pass, not inside it.
                recyclerView.post(() -> {
                    // A page that failed to load is asked for again, not skipped.
                    if (!pendingMore) {
                        page++;
                    }
                    pendingMore = true;
                    loadMoreListener.onLoadMore();
                });
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
