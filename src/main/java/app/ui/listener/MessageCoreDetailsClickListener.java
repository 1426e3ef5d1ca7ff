/*
 * Per-row click listener for the message list that holds the row's bean. On click it opens the
 * /main/MessageCoreDetails route through ARouter. It passes two string extras: the fixed title
 * 消息详情 under title_name and the row's id, e.g. 9 sent as "9".
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.bean.MessageCoreBean;
import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

public class MessageCoreDetailsClickListener implements View.OnClickListener {
    public final MessageCoreBean.ListBean.DataBean bean;

    public MessageCoreDetailsClickListener(MessageCoreActivity activity, MessageCoreBean.ListBean.DataBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The id is converted to text by string concatenation and passed to the detail route under
        // the key "id".
        String id = bean.getId() + "";
        ARouter.getInstance().build("/main/MessageCoreDetails").withString("title_name", "消息详情")
                .withString("id", id).navigation();
    }
}
