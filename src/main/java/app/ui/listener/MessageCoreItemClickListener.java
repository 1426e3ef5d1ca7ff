/*
 * Gives MessageCoreActivity's adapter an item-child-click listener that does nothing; the
 * constructor discards the activity and keeps no state.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

import lib.common.base.adapter.BaseQuickAdapter;

public class MessageCoreItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public MessageCoreItemClickListener(MessageCoreActivity activity) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
