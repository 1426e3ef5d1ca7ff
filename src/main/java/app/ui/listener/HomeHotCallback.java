/*
 * Response callback for the hot-recommendation request, parsed into the same HomeBannerBean shape
 * as the banner. On code 200 with at least two items, it stores the first two ids on the fragment
 * as text. It then loads their cover images into the two hot image views. Request errors are only
 * logged.
 */
package app.ui.listener;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.dralero.common_base.JsonUtils;
import com.example.businessvideotwo.bean.HomeBannerBean;
import com.example.businessvideotwo.ui.fragment.FragmentHome;

import java.util.List;

import app.upload.core.listener.UploadListener;
import okhttp3.Call;

/**
 * api/index/reMenIndex: the two hot items; their ids make the hot images open the videos.
 */
public final class HomeHotCallback extends UploadListener {
    public final FragmentHome fragment;

    public HomeHotCallback(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "热门推荐Exception~~~~~~~~    " + e);
    }

    @Override
    public void onResponse(String response, int id) {
        HomeBannerBean bean = JsonUtils.fromJson(response, HomeBannerBean.class);
        List<HomeBannerBean.ListBean> list = bean.getList();
        // A null view means the fragment's view is gone, so nothing is loaded. With fewer than two
        // items, the ids and images stay as they were.
        if (bean.getCode() == 200 && list != null && list.size() >= 2 && fragment.getView() != null) {
            // The ids are stored as text, e.g. id 15 becomes "15", and later taps on the hot
            // images use them.
            fragment.hotAId = "" + list.get(0).getId();
            fragment.hotBId = "" + list.get(1).getId();
            Glide.with(fragment).load(list.get(0).getFeng_image()).into(fragment.hot_a_riv);
            Glide.with(fragment).load(list.get(1).getFeng_image()).into(fragment.hot_b_riv);
        }
    }
}
