/*
 * Per-row click listener holding the row's bean. A click turns the bean's id into text, e.g. 42
 * becomes "42", and opens VideoDetailActivity with it.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.bean.HomeIndexBean;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;
import com.example.businessvideotwo.ui.fragment.FragmentHome;

/**
 * Opens the video of a home row.
 */
public final class HomeVideoClickListener implements View.OnClickListener {
    public final HomeIndexBean.VedioBean.DataBean bean;

    public HomeVideoClickListener(FragmentHome fragment, HomeIndexBean.VedioBean.DataBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        VideoDetailActivity.openDetail("" + bean.getId());
    }
}
