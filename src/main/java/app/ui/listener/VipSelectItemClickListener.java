/*
 * Marks a VIP plan row as selected. The tap stores the row's position as the activity's
 * selectedIndex, reached through the adapter's holder, then asks the adapter to redraw every row.
 */
package app.ui.listener;

import android.view.View;

public class VipSelectItemClickListener implements View.OnClickListener {
    public final OpenMemberAdapter adapter;
    public final int position;

    public VipSelectItemClickListener(OpenMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.holder.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();

    }
}
