/*
 * Shows a paged list fetched from the zanList endpoint for the signed-in user. init builds the
 * RefreshAdapter with this fragment as its ListDelegate, attaches FabulousItemListener and a
 * FabulousLoadMoreListener on the recyclerView, then asks for page 1. loadData posts the stored
 * token and page as a form, and a parsed 200 response adds its rows to the adapter, which convert
 * binds. A -1 code clears the stored token and restarts at SplashActivity in a fresh task. Any
 * other code shows the server's msg as a toast.
 */
package com.example.businessvideotwo.ui.fragment;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.ImageSaveUtils;

import com.bumptech.glide.Glide;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.FragmentFabulousBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.view.ImageViewPlus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralero.common_base.JsonUtils;
import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.base.BaseListFragment;
import com.dralero.common_base.base.list.refresh.ListDelegate;
import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import app.ui.listener.FabulousItemListener;
import app.ui.listener.FabulousLoadMoreListener;
import app.ui.util.ToastUtil;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;
import app.upload.core.listener.UploadListener;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentFabulous extends BaseListFragment implements ListDelegate {

    /**
     * loadData's callbacks use this field, so it must be assigned before the first request, as
     * init does.
     */
    public RefreshAdapter<FragmentFabulousBean.ListBean.DataBean> adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.multipleStatusView)
    public MultipleStatusView multipleStatusView;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fabulous;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fragment_fabulous;
    }

    @Override
    public void init(View view) {
        adapter = new RefreshAdapter<>(this);
        // The item listener and load-more hook are set after adapter.init, so itemAdapter is
        // already in place when they are attached.
        adapter.init(view);
        adapter.itemAdapter.listener = new FabulousItemListener(this);
        // setLoadMore receives the recyclerView field, so that view must already be bound when
        // init runs. The listener is also handed this fragment.
        adapter.itemAdapter.setLoadMore(new FabulousLoadMoreListener(this), recyclerView);
        // Loading starts at page 1, the case in which a successful reply resets adapter.page.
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
        // An absent token falls back to the empty default, and the request is still sent.
        String token = ImageSaveUtils.getPref(getContext(), "token", "").toString();

        ArrayList<UploadFile> files = new ArrayList<>();
        // LinkedHashMap keeps the form fields in insertion order: token, then page as decimal
        // text, for example "3".
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("page", page + "");

        FormUploadParams request = new FormUploadParams("https://videoapp.example/api/index/zanList", FragmentFabulous.this, params, null, files, 0);
        UploadTask uploadTask = new UploadTask(request);
        uploadTask.upload(new UploadListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs and ends the loading state; the shown rows stay and
                // no toast appears.
                Log.e("TAG", "点赞消息列表 Exception~~~~~~~~    " + e.toString());
                adapter.finishLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "点赞消息列表 onResponse~~~~~~~~    " + response);
                // finishLoading runs before parsing, so the loading state ends even if parsing
                // fails.
                adapter.finishLoading();

                FragmentFabulousBean fabulousBean = null;
                try {
                    fabulousBean = JsonUtils.fromJson(response, FragmentFabulousBean.class);
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage() + "");
                }
                // A body that does not parse, or parses to nothing, is dropped.
                if (fabulousBean == null) {
                    return;
                }

                // On code 200, page 1 puts the adapter counter back to 1 before the rows are
                // added; later pages only append.
                if (fabulousBean.getCode() == 200) {
                    if (page == 1) {
                        adapter.page = 1;
                    }
                    adapter.addData(fabulousBean.getList().getData());
                } else if (fabulousBean.getCode() == -1) {
                    //清空本地的token
                    ImageSaveUtils.putPref(getContext(), "token", "");

                    // NEW_TASK with CLEAR_TASK clears the current task, so this screen is not left
                    // underneath the splash screen once the token has been cleared.
                    Intent intent = new Intent(getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    ToastUtil.showCustomToast(getContext(), "账号在其他设备登录");
                } else {
                    // The "" prefix shows a null msg as the text "null".
                    ToastUtil.showCustomToast(getContext(), "" + fabulousBean.getMsg());
                }
            }
        });
    }

    @Override
    public void convert(FootPrintViewHolder holder, Object item) {
        // The cast matches the DataBean lists that loadData passes to the adapter.
        FragmentFabulousBean.ListBean.DataBean bean = (FragmentFabulousBean.ListBean.DataBean) item;
        ImageViewPlus imgSrc = (ImageViewPlus) holder.findView(R.id.img_src);
        TextView nickName = (TextView) holder.findView(R.id.nickName);
        TextView createTime = (TextView) holder.findView(R.id.create_time);
        ImageViewPlus imgSrcT = (ImageViewPlus) holder.findView(R.id.img_src_t);
        TextView nickNameT = (TextView) holder.findView(R.id.nickName_t);
        TextView content = (TextView) holder.findView(R.id.content);

        // The upper avatar, nickname and create_time come from the entry itself. The _t avatar,
        // the _t nickname and content come from its nested getPinglun() object.
        Glide.with(getContext()).load(bean.getImage()).into(imgSrc);
        nickName.setText("" + bean.getNickName());
        createTime.setText("" + bean.getCreate_time());

        Glide.with(getContext()).load(bean.getPinglun().getImage()).into(imgSrcT);
        nickNameT.setText("" + bean.getPinglun().getNickName());
        content.setText("" + bean.getPinglun().getContent());

        // Every row gets the same zan_yes icon to the left of zan_number; convert does not set
        // that view's text.
        TextView zanNumber = (TextView) holder.findView(R.id.zan_number);
        Drawable zanIcon = getContext().getResources().getDrawable(R.mipmap.zan_yes);
        // setCompoundDrawables draws the drawable at the bounds it already has, so they are first
        // set to its intrinsic size; a 48×48 drawable gets Rect(0, 0, 48, 48). Without this step
        // the bounds would be empty and no icon would appear.
        zanIcon.setBounds(new Rect(0, 0, zanIcon.getIntrinsicWidth(), zanIcon.getIntrinsicHeight()));
        //重点，使用setCompoundDrawable，保存图片大小
        zanNumber.setCompoundDrawables(zanIcon, null, null, null);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public void onItemUpdated() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onItemClick(FootPrintViewHolder holder, Object item) {
        onItemUpdated();
    }
}
