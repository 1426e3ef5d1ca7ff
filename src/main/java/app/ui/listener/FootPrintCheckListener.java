/*
 * Click handler for a history row's checkbox while the footprint list is in edit mode. It sets the
 * mark on the matching entry in the activity's selectList, redraws the list, and then refreshes
 * the delete button's count and the select-all label from FootPrintActivity's helpers. Outside
 * edit mode, a click changes nothing here.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CheckBox;

import com.example.businessvideotwo.bean.FootPrintBean;
import com.example.businessvideotwo.ui.activity.FootPrintActivity;

import com.dralero.common_base.adapter.FootPrintViewHolder;

/**
 * 历史记录 复选框监听事件
 */
public class FootPrintCheckListener implements View.OnClickListener {

        public final FootPrintActivity activity;
        public final CheckBox checkBox;
        public final FootPrintBean.ListBean.DataBean bean;
        public final FootPrintViewHolder holder;

        public FootPrintCheckListener(FootPrintActivity activity, CheckBox checkBox, FootPrintBean.ListBean.DataBean bean, FootPrintViewHolder holder) {
            this.activity = activity;
            this.checkBox = checkBox;
            this.bean = bean;
            this.holder = holder; }

        @Override
        public void onClick(View view) {
            if (activity.isEditing) {
                // When the box reads checked, matching entries get the name "", otherwise "1".
                // Every entry with an equal id is updated, not only the first.
                if (checkBox.isChecked()) {
                    for (int j = 0; j < activity.selectList.size(); j++) {
                        // Appending "" turns the bean's id into a string so it can be compared
                        // with the list's string ids.
                        if (activity.selectList.get(j).getId().equals(bean.getId() + "")) {
                            activity.selectList.get(j).setName("");
                        }
                    }
                    activity.adapter.listAdapter.notifyDataSetChanged();

                } else {

                    for (int j = 0; j < activity.selectList.size(); j++) {
                        if (activity.selectList.get(j).getId().equals(bean.getId() + "")) {
                            activity.selectList.get(j).setName("1");
                        }
                    }
                    activity.adapter.listAdapter.notifyDataSetChanged();
                }
                // For example, 3 selected entries give the label 删除(3), and none gives plain 删除.
                int selectedCount = FootPrintActivity.countSelected(activity);
                if (selectedCount != 0) {
                    activity.sc.setText("删除(" + selectedCount + ")");
                } else {
                    activity.sc.setText("删除");
                }
                if (FootPrintActivity.isAllSelected(activity)) {
                    activity.qx.setText("取消全选");
                } else {
                    activity.qx.setText("全选");
                }
            }
        }
    }
