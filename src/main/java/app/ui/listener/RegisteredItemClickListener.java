/*
 * Provides a stateless item-child-click listener that ignores every click. It holds no fields, so
 * the single INSTANCE can be shared by any number of adapters.
 */
package app.ui.listener;

import android.view.View;

import lib.common.base.adapter.BaseQuickAdapter;

public final class RegisteredItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public static final RegisteredItemClickListener INSTANCE = new RegisteredItemClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
