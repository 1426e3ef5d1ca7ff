/*
 * Supplies what ListTemplate and its adapter need: the row layout, the clickable child ids, row
 * binding, row clicks, the layout manager, and loading a page by number.
 */
package lib.common.base.ui.list.template;

import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.adapter.FootPrintViewHolder;

public interface ListTemplateCallback {
    int getItemLayoutId();

    int[] getChildClickIds();

    void bindItem(FootPrintViewHolder holder, Object item);

    void onItemClick(FootPrintViewHolder holder, Object item);

    RecyclerView.LayoutManager getLayoutManager();

    void loadPage(int page);
}
