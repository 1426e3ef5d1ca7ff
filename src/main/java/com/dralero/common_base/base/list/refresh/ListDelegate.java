/*
 * The callbacks a list screen supplies: RefreshAdapter inflates, binds and lays out rows and sets
 * their click handlers from here, and BaseListFragment calls loadData on a pull.
 */
package com.dralero.common_base.base.list.refresh;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.adapter.FootPrintViewHolder;

/**
 * What a list screen tells its RefreshAdapter: the row layout, how to load a page and bind a row.
 */
public interface ListDelegate {
    int getItemLayoutId();

    int[] getHeaderIds();

    int[] getChildClickIds();

    void loadData(int page);

    void convert(FootPrintViewHolder holder, Object item);

    RecyclerView.LayoutManager createLayoutManager();

    boolean isLoadMoreEnabled();

    void onItemClick(FootPrintViewHolder holder, Object item);
}
