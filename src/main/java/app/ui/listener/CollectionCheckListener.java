/*
 * Keeps one collection entry's marker in step with its check box. On each checked-state change it
 * scans the activity's collectionList and writes "1" or "" into the name of every entry whose id,
 * as text, equals the bean's id.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.example.businessvideotwo.bean.CollectionBean;
import com.example.businessvideotwo.ui.activity.CollectionActivity;

public class CollectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CollectionActivity activity;

    public final CollectionBean.ListBean.DataBean bean;

    public CollectionCheckListener(CollectionActivity activity, CollectionBean.ListBean.DataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int size;
        int i;
        // Mark ("1") or unmark ("") the matching entry for deletion
        if (isChecked) {
            // The checked branch returns early, so the unmark loop below runs only when the box is
            // cleared. For example, with bean id 7 every entry whose id is "7" gets name "1".
            size = this.activity.collectionList.size();
            for (i = 0; i < size; i++) {
                if (this.activity.collectionList.get(i).getId().equals("" + this.bean.getId())) {
                    this.activity.collectionList.get(i).setName("1");
                }
            }
            return;
        }
        size = this.activity.collectionList.size();
        for (i = 0; i < size; i++) {
            if (this.activity.collectionList.get(i).getId().equals("" + this.bean.getId())) {
                this.activity.collectionList.get(i).setName("");
            }
        }
    }
}
