/*
 * Single shared instance for the home list adapter. onItemChildClick ignores holder, view and
 * position and returns at once.
 */
package app.ui.listener;

import android.view.View;

import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.base.list.refresh.RefreshAdapter;

/**
 * Child clicks of the home rows; the rows open the video through HomeVideoClickListener.
 */
public final class HomeItemListener implements RefreshAdapter.OnItemChildClickListener {
    public static final HomeItemListener INSTANCE = new HomeItemListener();

    @Override
    public void onItemChildClick(FootPrintViewHolder holder, View view, int position) {
    }
}
