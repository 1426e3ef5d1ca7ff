/*
 * Click handler for one registered-list row that opens the video detail screen for that row's id.
 * The row is captured when the listener is built, so each row needs its own listener.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.bean.RegisteredListBean;
import com.example.businessvideotwo.ui.activity.RegisteredActivity;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

public class RegisteredPlayClickListener implements View.OnClickListener {

    public final RegisteredListBean.ListBean.DataBean bean;

    public RegisteredPlayClickListener(RegisteredActivity activity, RegisteredListBean.ListBean.DataBean dataBean) {
        this.bean = dataBean;
    }

    @Override
    public void onClick(View v) {
        // Opens the video detail screen with this row's id converted to a string.
        VideoDetailActivity.openDetail(bean.getId() + "");
    }
}
