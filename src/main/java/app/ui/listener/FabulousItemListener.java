/*
 * Child-click listener for FragmentFabulous's list adapter. onItemChildClick returns at once,
 * whatever holder, view or position it gets.
 */
package app.ui.listener;

import android.view.View;

import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import com.example.businessvideotwo.ui.fragment.FragmentFabulous;

/**
 * Child clicks of the message rows; the rows have no clickable parts.
 */
public final class FabulousItemListener implements RefreshAdapter.OnItemChildClickListener {

    public FabulousItemListener(FragmentFabulous fragment) {
    }

    @Override
    public void onItemChildClick(FootPrintViewHolder holder, View view, int position) {
    }
}
