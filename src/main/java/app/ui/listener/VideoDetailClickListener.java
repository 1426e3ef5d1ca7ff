/*
 * Click handler for a history row that opens the video detail screen for the row's bean id,
 * converted to a string; the activity argument is not kept.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.bean.FootPrintBean;
import com.example.businessvideotwo.ui.activity.FootPrintActivity;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

/**
 * 历史记录 视频详情点击事件
 */
public class VideoDetailClickListener implements View.OnClickListener {

        public final FootPrintBean.ListBean.DataBean bean;

        public VideoDetailClickListener(FootPrintActivity activity, FootPrintBean.ListBean.DataBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            VideoDetailActivity.openDetail("" + bean.getId());
        }
    }
