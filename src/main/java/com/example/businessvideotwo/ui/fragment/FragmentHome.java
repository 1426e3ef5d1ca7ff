/*
 * Builds the home screen: a video list, a message marquee with a count badge, a banner and two hot
 * images. init ties the banner to this fragment's lifecycle, sets click listeners, creates the
 * RefreshAdapter with HomeItemListener and a HomeLoadMoreListener, and calls loadData(1). Each
 * loadData call sends three form requests with the stored token: the paged list, handled inline,
 * plus the banner and hot sections, whose replies go to HomeBannerCallback and HomeHotCallback. A
 * list reply with code 200 updates the marquee, the badge, videoList and the adapter, while code
 * -1 clears the token and restarts at SplashActivity. Pull-to-refresh calls loadData(1) again, so
 * all three sections are fetched again.
 */
package com.example.businessvideotwo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ImageSaveUtils;

import com.bumptech.glide.Glide;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.HomeIndexBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.dralero.common_base.JsonUtils;
import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.base.BaseListFragment;
import com.dralero.common_base.base.list.refresh.ListDelegate;
import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import app.ui.listener.HomeBannerCallback;
import app.ui.listener.HomeFlipperClickListener;
import app.ui.listener.HomeFrameClickListener;
import app.ui.listener.HomeHotCallback;
import app.ui.listener.HomeItemListener;
import app.ui.listener.HomeLoadMoreListener;
import app.ui.listener.HomeSecondFlipperClickListener;
import app.ui.listener.HomeVideoClickListener;
import app.ui.util.ToastUtil;
import com.dralero.common_base.view.custom.image.RoundImageView;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;
import app.upload.core.listener.UploadListener;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页fragment
 */

public class FragmentHome extends BaseListFragment implements ListDelegate {

    /**
     * The list callback in loadData calls finishLoading and addData on this, so init assigns it
     * before the first loadData.
     */
    public RefreshAdapter<HomeIndexBean.VedioBean.DataBean> adapter;

    public static final int PAGE_START = 0;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.viewFlipper)
    public TextView viewFlipper;

    @BindView(R.id.number)
    public TextView textNumber;

    @BindView(R.id.viewFlipper_1)
    public TextView viewFlipper1;

    @BindView(R.id.frag_1)
    public FrameLayout frag1;

    @BindView(R.id.hot_a_riv)
    public RoundImageView hot_a_riv;

    @BindView(R.id.hot_b_riv)
    public RoundImageView hot_b_riv;

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.textTitle1)
    public TextView textTitle1;

    /**
     * Both ids start empty, and onViewClicked ignores a tap on a hot image while its id is still
     * empty.
     */
    public String hotAId = "";
    public String hotBId = "";
    public List<Object> pendingItems = new ArrayList<>();
    /**
     * Holds the same rows that are passed to the adapter: it is cleared on a successful page-1
     * reply and extended by each successful page, so after pages 1 and 2 it holds both pages'
     * items in order.
     */
    public List<HomeIndexBean.VedioBean.DataBean> videoList = new ArrayList<>();

    //获取页面布局
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_home_fragment;
    }

    @Override
    public void init(View view) {
        //启动轮播图生命周期(自动管理生命周期)
        banner.addBannerLifecycleObserver(this);

        // frag1 gets a shared listener instance that is not given this fragment.
        frag1.setOnClickListener(HomeFrameClickListener.INSTANCE);

        adapter = new RefreshAdapter<HomeIndexBean.VedioBean.DataBean>(this);
        adapter.init(view);
        adapter.itemAdapter.listener = HomeItemListener.INSTANCE;
        //加载更多
        adapter.itemAdapter.setLoadMore(new HomeLoadMoreListener(this), recyclerView);
        //首页列表
        loadData(1);
    }

    @Override
    public int[] getHeaderIds() {
        return new int[0];
    }

    @Override
    public int[] getChildClickIds() {
        return new int[0];
    }

    @Override
    public void loadData(int page) {
        // Each of the three requests reads the token again with an empty default, so a missing
        // token is sent as an empty field.
        String listToken = ImageSaveUtils.getPref(getContext(), "token", "").toString();

        ArrayList<UploadFile> listFiles = new ArrayList<>();
        Map<String, String> listParams = new LinkedHashMap<>();
        listParams.put("token", listToken);
        // The list, banner and hot requests all send the same fixed app_bundle_label value next to
        // the token.
        listParams.put("app_bundle_label", "vivo");
        // The page goes out as decimal text; refreshes and init send "1".
        listParams.put("page", "" + page);

        FormUploadParams request = new FormUploadParams("https://videoapp.example/api/index/index", FragmentHome.this, listParams, null, listFiles, 0);
        UploadTask uploadTask = new UploadTask(request);
        uploadTask.upload(new UploadListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed list request only logs and ends the loading state; the rows already
                // shown and the header views are left as they are.
                Log.e("TAG", "首页Exception~~~~~~~~    " + e.toString());
                adapter.finishLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "首页onResponse~~~~~~~~    " + response);
                // The loading state ends before parsing, so it also ends when the try block below
                // throws.
                adapter.finishLoading();

                // All handling sits in one try, so any exception is printed and the remaining
                // steps are skipped. Updates made before the exception stay: if getVedio() returns
                // null, the marquee and badge have already changed while the list has not.
                try {
                    HomeIndexBean homeIndex = JsonUtils.fromJson(response, HomeIndexBean.class);
                    if (homeIndex.getCode() == 200) {
                        //消息跑马灯
                        List<HomeIndexBean.XiaoxiBean> xiaoxi = homeIndex.getXiaoxi();
                        // The marquee shows the first message's title; with no messages it keeps
                        // its text.
                        if (xiaoxi != null && !xiaoxi.isEmpty()) {
                            viewFlipper.setText(xiaoxi.get(0).getTitle() + "");
                        }
                        // Both marquee listeners are set again on every successful reply, each
                        // time to the same shared instance.
                        viewFlipper.setOnClickListener(HomeFlipperClickListener.INSTANCE);
                        viewFlipper1.setOnClickListener(HomeSecondFlipperClickListener.INSTANCE);
                        // shu drives the badge: 0 hides textNumber, and any other value shows it
                        // as text, so 5 is shown as "5".
                        int shu = homeIndex.getShu();
                        if (shu == 0) {
                            if (textNumber != null) {
                                textNumber.setVisibility(View.GONE);
                            }
                        } else {
                            if (textNumber != null) {
                                textNumber.setVisibility(View.VISIBLE);
                                textNumber.setText(shu + "");
                            }
                        }
                        // Only a successful page-1 response resets the adapter counter and clears
                        // videoList; the adapter then replaces its rows.
                        if (page == 1) {
                            adapter.page = 1;
                            videoList.clear();
                        }

                        //首页刷新列表数据
                        List<HomeIndexBean.VedioBean.DataBean> data = homeIndex.getVedio().getData();
                        videoList.addAll(data);
                        adapter.addData(data);

                    } else if (homeIndex.getCode() == -1) {
                        //清空本地的token
                        ImageSaveUtils.putPref(getContext(), "token", "");

                        // NEW_TASK with CLEAR_TASK clears the current task, so Back cannot lead
                        // back to the home screen after the token has been cleared.
                        Intent intent = new Intent(getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                        ToastUtil.showCustomToast(getContext(), "账号在其他设备登录");
                    } else {
                        // The "" prefix shows a null msg as the text "null".
                        ToastUtil.showCustomToast(getContext(), "" + homeIndex.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /*轮播图*/

        String token = ImageSaveUtils.getPref(getContext(), "token", "").toString();

        ArrayList<UploadFile> files = new ArrayList<>();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("app_bundle_label", "vivo");

        // Every loadData call, whatever the page, also asks for the banner again, and hands the
        // reply to HomeBannerCallback together with this fragment.
        FormUploadParams bannerRequest = new FormUploadParams("https://videoapp.example/api/index/bannerIndex", FragmentHome.this, params, null, files, 0);
        UploadTask bannerTask = new UploadTask(bannerRequest);
        bannerTask.upload(new HomeBannerCallback(this));

        /*热门推荐*/

        String hotToken = ImageSaveUtils.getPref(getContext(), "token", "").toString();

        ArrayList<UploadFile> hotFiles = new ArrayList<>();
        Map<String, String> hotParams = new LinkedHashMap<>();
        hotParams.put("token", hotToken);
        hotParams.put("app_bundle_label", "vivo");

        // The hot section is likewise requested on every loadData call; HomeHotCallback receives
        // this fragment along with the reply.
        FormUploadParams hotRequest = new FormUploadParams("https://videoapp.example/api/index/reMenIndex", FragmentHome.this, hotParams, null, hotFiles, 0);
        UploadTask hotTask = new UploadTask(hotRequest);
        hotTask.upload(new HomeHotCallback(this));

    }

    @Override
    public void initRefresh(View view) {
        // Replaces the base refresh setup. When the given view has no smartRefresh, refreshLayout
        // stays unset and pull-to-refresh is not wired.
        View viewById = view.findViewById(R.id.smartRefresh);
        if (viewById != null) {
            refreshLayout = ((RefreshLayout) viewById);
            // Load-more is turned off on the pull layout itself; the paging hook set here is the
            // HomeLoadMoreListener attached in init.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    // A pull goes to refreshData, which calls loadData(1), so the list restarts at
                    // page 1 and the banner and hot requests are sent again.
                    refreshData();
                }
            });
        }
    }

    public void onItemUpdated() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void refreshData() {
        this.loadData(1);
    }

    @Override
    public void convert(FootPrintViewHolder holder, Object item) {
        // The cast expects the DataBean rows that loadData gives the adapter.
        HomeIndexBean.VedioBean.DataBean bean = (HomeIndexBean.VedioBean.DataBean) item;

        LinearLayout ll_video_state = (LinearLayout) holder.findView(R.id.ll_video_state);
        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView vedio_fen = (TextView) holder.findView(R.id.vedio_fen);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView jieshao = (TextView) holder.findView(R.id.jieshao);
        TextView bo_number = (TextView) holder.findView(R.id.bo_number);
        TextView ping_number = (TextView) holder.findView(R.id.ping_number);
        TextView x_number = (TextView) holder.findView(R.id.x_number);
        // The state bar is made visible on every bind, whatever visibility the layout or an
        // earlier bind left on this recycled view.
        ll_video_state.setVisibility(View.VISIBLE);

        Glide.with(getContext()).load(bean.getFeng_image()).into(img);
        // Each value is prefixed with "" so that numbers and nulls become text; a null field shows
        // as "null".
        vedio_fen.setText(bean.getVedio_fen() + "");
        title.setText(bean.getTitle() + "");
        jieshao.setText(bean.getJieshao() + "");
        bo_number.setText(bean.getBo_number() + "");
        ping_number.setText(bean.getPing_number() + "");
        // x_number shows a fixed label followed by the count, for example the label then "12".
        x_number.setText("想学：" + bean.getX_number() + "");
        // A new listener is set on each bind with this row's bean, so a recycled view opens the
        // item it currently shows.
        holder.itemView.setOnClickListener(new HomeVideoClickListener(this, bean));
    }

    @Override
    public void onItemClick(FootPrintViewHolder holder, Object item) {
        onItemUpdated();
    }

    /**
     * Taps on either hot image arrive here. Each opens VideoDetailActivity.openDetail with the
     * matching id, does nothing while that id is empty, and prints any exception the call throws
     * instead of passing it on.
     */
    @OnClick({R.id.hot_a_riv, R.id.hot_b_riv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_a_riv:
                try {
                    if (hotAId.isEmpty()) {
                        return;
                    }
                    VideoDetailActivity.openDetail("" + hotAId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.hot_b_riv:
                try {
                    if (hotBId.isEmpty()) {
                        return;
                    }
                    VideoDetailActivity.openDetail("" + hotBId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
