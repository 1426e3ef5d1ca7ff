/*
 * Shows a paged list of comment messages for the signed-in user. init builds the RefreshAdapter
 * with this fragment as its ListDelegate, attaches CommentItemListener and asks for page 1.
 * loadData posts the stored token and the page number as a form, and a parsed 200 response feeds
 * its rows into the adapter, where convert binds each one. A -1 response code clears the stored
 * token and restarts the app at SplashActivity in a fresh task. Any other code shows the server's
 * message as a toast.
 */
package com.example.businessvideotwo.ui.fragment;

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
import com.example.businessvideotwo.bean.FragmentCommentBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.view.ImageViewPlus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralero.common_base.JsonUtils;
import com.dralero.common_base.adapter.FootPrintViewHolder;
import com.dralero.common_base.base.BaseListFragment;
import com.dralero.common_base.base.list.refresh.ListDelegate;
import com.dralero.common_base.base.list.refresh.RefreshAdapter;
import app.ui.listener.CommentItemListener;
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

public class FragmentComment extends BaseListFragment implements ListDelegate {

    /**
     * loadData's callbacks call finishLoading and addData on this field, so it has to be assigned
     * before loadData first runs, as init does.
     */
    public RefreshAdapter<FragmentCommentBean.ListBean.DataBean> adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.multipleStatusView)
    public MultipleStatusView multipleStatusView;

    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fragment_comment;
    }

    @Override
    public void init(View view) {
        // The listener and the first loadData come after adapter.init, so both find the adapter
        // and its itemAdapter already set up.
        adapter = new RefreshAdapter<>(this);
        adapter.init(view);
        adapter.itemAdapter.listener = new CommentItemListener(this);
        // The first request is for page 1, so a successful reply also puts adapter.page back to 1
        // before rows are added.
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
        // The token is read with an empty default, so without a stored token the request still
        // goes out, with an empty token field.
        String token = ImageSaveUtils.getPref(getContext(), "token", "").toString();

        ArrayList<UploadFile> files = new ArrayList<>();
        // LinkedHashMap keeps the form fields in the order they are put: token, then page.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", token);
        // The page number is sent as decimal text, so page 2 becomes "2".
        params.put("page", page + "");

        FormUploadParams request = new FormUploadParams("https://videoapp.example/api/index/pinLunXiaoXi", FragmentComment.this, params, null, files, 0);
        UploadTask uploadTask = new UploadTask(request);
        uploadTask.upload(new UploadListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs and ends the adapter's loading state; the rows
                // already shown stay and no toast appears.
                Log.e("TAG", "消息中心列表Exception~~~~~~~~    " + e.toString());
                adapter.finishLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "消息中心列表onResponse~~~~~~~~    " + response);
                // finishLoading runs before parsing, so the loading state ends even when JsonUtils
                // throws on a malformed body.
                adapter.finishLoading();

                FragmentCommentBean commentBean = null;
                try {
                    commentBean = JsonUtils.fromJson(response, FragmentCommentBean.class);
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage() + "");
                }
                // A body that does not parse, or parses to nothing, is dropped.
                if (commentBean == null) {
                    return;
                }

                // On code 200, page 1 resets the adapter counter before the rows are added; for
                // any other page the rows are added and adapter.page is left alone.
                if (commentBean.getCode() == 200) {
                    if (page == 1) {
                        adapter.page = 1;
                    }
                    adapter.addData(commentBean.getList().getData());
                } else if (commentBean.getCode() == -1) {
                    //清空本地的token
                    ImageSaveUtils.putPref(getContext(), "token", "");

                    // NEW_TASK together with CLEAR_TASK clears the current task, so Back cannot
                    // return to this list once the token has been cleared.
                    Intent intent = new Intent(getContext(), SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    // This branch shows fixed text, unlike the branch below, which shows the
                    // server's msg.
                    ToastUtil.showCustomToast(getContext(), "账号在其他设备登录");
                } else {
                    // Prefixing "" turns a null msg into the text "null" rather than passing null
                    // to the toast.
                    ToastUtil.showCustomToast(getContext(), "" + commentBean.getMsg());
                }
            }
        });
    }

    @Override
    public void convert(FootPrintViewHolder holder, Object item) {
        // loadData hands the adapter lists of DataBean, and this cast expects rows of that type.
        FragmentCommentBean.ListBean.DataBean bean = (FragmentCommentBean.ListBean.DataBean) item;
        ImageViewPlus imgSrc = (ImageViewPlus) holder.findView(R.id.img_src);
        TextView nickName = (TextView) holder.findView(R.id.nickName);
        TextView contentT = (TextView) holder.findView(R.id.content_t);
        TextView createTime = (TextView) holder.findView(R.id.create_time);
        ImageViewPlus imgSrcT = (ImageViewPlus) holder.findView(R.id.img_src_t);
        TextView nickNameT = (TextView) holder.findView(R.id.nickName_t);
        TextView content = (TextView) holder.findView(R.id.content);

        // The upper views show the entry's own avatar, nickname, content and time. The views whose
        // ids end in _t show the nested getPinglun() object. Note that content_t gets the pinglun
        // content while content gets the entry's own content.
        Glide.with(getContext()).load(bean.getImage()).into(imgSrc);

        // Each text is prefixed with "", so a null field is shown as "null".
        nickName.setText("" + bean.getNickName());
        content.setText("" + bean.getContent());
        createTime.setText("" + bean.getTime());

        // The nested avatar is loaded by Glide into the second ImageViewPlus, bound to this
        // fragment's context like the first.
        Glide.with(getContext()).load(bean.getPinglun().getImage()).into(imgSrcT);
        nickNameT.setText("" + bean.getPinglun().getNickName());
        contentT.setText("" + bean.getPinglun().getContent());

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
