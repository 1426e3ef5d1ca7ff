/*
 * Response callback for the home banner request. It parses the body into HomeBannerBean, and on
 * code 200 with a list it installs a Glide image adapter on the fragment's banner. It also adds a
 * click listener that opens the tapped item's video detail. Request errors are only logged.
 */
package app.ui.listener;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.dralero.common_base.JsonUtils;
import com.example.businessvideotwo.bean.HomeBannerBean;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;
import com.example.businessvideotwo.ui.fragment.FragmentHome;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import app.upload.core.listener.UploadListener;
import okhttp3.Call;

/**
 * api/index/bannerIndex: fills the home banner; a tap opens that video.
 */
public final class HomeBannerCallback extends UploadListener {
    public final FragmentHome fragment;

    public HomeBannerCallback(FragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "轮播图Exception~~~~~~~~    " + e);
    }

    @Override
    public void onResponse(String response, int id) {
        HomeBannerBean bean = JsonUtils.fromJson(response, HomeBannerBean.class);
        // Other codes are left to the list request, which handles -1 and shows msg.
        if (bean.getCode() == 200 && bean.getList() != null && fragment.banner != null) {
            fragment.banner.setAdapter(new BannerImageAdapter<HomeBannerBean.ListBean>(bean.getList()) {
                @Override
                public void onBindView(BannerImageHolder holder, HomeBannerBean.ListBean data, int position, int size) {
                    // Glide.with(holder.itemView) ties each load to that view, so the load stops
                    // when the view is detached.
                    Glide.with(holder.itemView).load(data.getImage()).into(holder.imageView);
                }
            });
            // The banner hands the item over as Object, so it is cast back to ListBean.
            // getVedio_id is turned into text for openDetail, e.g. 7 becomes "7".
            fragment.banner.setOnBannerListener((data, position) ->
                    VideoDetailActivity.openDetail("" + ((HomeBannerBean.ListBean) data).getVedio_id()));
        }
    }
}
