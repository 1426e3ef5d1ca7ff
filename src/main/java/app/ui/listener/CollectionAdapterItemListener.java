/*
 * Gives CollectionActivity's adapter an item-child-click listener that does nothing; the
 * constructor discards the activity it is given and keeps no state.
 */
package app.ui.listener;

import android.view.View;

import lib.common.base.adapter.BaseQuickAdapter;

import com.example.businessvideotwo.ui.activity.CollectionActivity;

public class CollectionAdapterItemListener implements BaseQuickAdapter.OnItemChildClickListener {

    public CollectionAdapterItemListener(CollectionActivity activity) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
