/*
 * Handles a click on a view tied to one collection entry. In edit mode it writes the name marker
 * of each matching entry in the activity's shared collectionList and then flips the check box.
 * Outside edit mode it opens the video detail page for the entry's id.
 */
package app.ui.listener;

import android.view.View;
import android.widget.CheckBox;

import com.example.businessvideotwo.bean.CollectionBean;
import com.example.businessvideotwo.ui.activity.CollectionActivity;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

public class CollectionCheckBoxClickListener implements View.OnClickListener {

    public final CollectionActivity activity;

    public final CheckBox checkBox;

    public final CollectionBean.ListBean.DataBean bean;

    public CollectionCheckBoxClickListener(CollectionActivity activity, CheckBox checkBox, CollectionBean.ListBean.DataBean bean) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        int size;
        int i;
        // isEditing is cleared by CancelCollectionCallback after a successful cancel, and from
        // then on the same click opens the detail page instead.
        if (this.activity.isEditing) {
            // The box is toggled after this click, so its old state decides the new mark
            if (this.checkBox.isChecked()) {
                size = this.activity.collectionList.size();
                for (i = 0; i < size; i++) {
                    // Ids are compared as strings, so a bean id of 42 is matched against "42".
                    // Every entry with that id is updated, not only the first.
                    if (this.activity.collectionList.get(i).getId().equals("" + this.bean.getId())) {
                        this.activity.collectionList.get(i).setName("");
                    }
                }
            } else {
                size = this.activity.collectionList.size();
                for (i = 0; i < size; i++) {
                    if (this.activity.collectionList.get(i).getId().equals("" + this.bean.getId())) {
                        this.activity.collectionList.get(i).setName("1");
                    }
                }
            }
            // setChecked also notifies any checked-change listener set on the box, so a
            // CollectionCheckListener there would write the same marker a second time.
            this.checkBox.setChecked(!this.checkBox.isChecked());
        } else {
            VideoDetailActivity.openDetail("" + this.bean.getId());
        }
    }
}
