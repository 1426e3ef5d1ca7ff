/*
 * Checkbox listener for one footprint row. It marks every matching entry of the activity's
 * selectList through its name field. It then recounts through FootPrintActivity's static helpers
 * to refresh the delete button sc and the select-all button qx. Each row gets its own listener
 * holding that row's bean, and all rows share the activity's list.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.example.businessvideotwo.bean.FootPrintBean;
import com.example.businessvideotwo.ui.activity.FootPrintActivity;

import com.dralero.common_base.adapter.FootPrintViewHolder;

/**
 * Keeps the activity's item list in step with one row's checkbox, then refreshes the delete and
 * select-all labels after each change.
 */
public class FootPrintCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FootPrintActivity activity;
    /**
     * Only this bean's id is read, to find the matching entries in selectList.
     */
    public final FootPrintBean.ListBean.DataBean bean;
    public final FootPrintViewHolder holder;

    public FootPrintCheckedChangeListener(FootPrintActivity activity, FootPrintBean.ListBean.DataBean bean, FootPrintViewHolder holder) {
        this.activity = activity;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Items are matched by id compared as a string. A checked item gets name "1" and an
        // unchecked one an empty name, and every item with that id is updated.
        if (isChecked) {
            for (int i = 0; i < activity.selectList.size(); i++) {
                // Concatenating with an empty string turns the row id into text, so a row id of 12
                // matches entries whose id is "12".
                if (activity.selectList.get(i).getId().equals(bean.getId() + "")) {
                    activity.selectList.get(i).setName("1");
                }
            }
        } else {
            for (int i = 0; i < activity.selectList.size(); i++) {
                if (activity.selectList.get(i).getId().equals(bean.getId() + "")) {
                    activity.selectList.get(i).setName("");
                }
            }
        }

        // The delete label shows the count, e.g. "删除(3)" when three items are checked. With none
        // checked it is plain "删除".
        int count = FootPrintActivity.countSelected(activity);


        if (FootPrintActivity.countSelected(activity) != 0) {
            activity.sc.setText("删除(" + count + ")");
        } else {
            activity.sc.setText("删除");
        }

        // When every item is selected the button offers to clear the selection (取消全选), and
        // otherwise it offers to select all (全选).
        if (FootPrintActivity.isAllSelected(activity)) {
            activity.qx.setText("取消全选");
        } else {
            activity.qx.setText("全选");
        }

    }
}
