/*
 * Lists messages a page at a time through ListTemplate, which calls back here for layouts, row
 * binding and loadPage. Each page request posts the token and the page number. A 200 reply fills
 * the list, -1 hands over to SessionLost.relogin, and other codes show the server message. Row
 * taps go to MessageCoreDetailsClickListener, and MessageCoreRefreshCallback is registered as the
 * load-more listener.
 */
package com.example.businessvideotwo.ui.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralero.common_base.JsonUtils;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.MessageCoreBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.listener.MessageCoreItemClickListener;
import app.ui.listener.MessageCoreDetailsClickListener;
import app.ui.listener.MessageCoreRefreshCallback;
import app.ui.util.SessionLost;
import app.ui.util.ToastUtil;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;
import app.upload.core.listener.UploadListener;
import app.util.ImageSaveUtils;
import com.dralero.common_base.adapter.FootPrintViewHolder;
import lib.common.base.ui.BaseActivity;
import lib.common.base.ui.list.template.ListTemplate;
import lib.common.base.ui.list.template.ListTemplateCallback;
import okhttp3.Call;

/**
 * The message list (消息中心), a page at a time from api/index/xiaoXi; a row opens its detail.
 */
public class MessageCoreActivity extends BaseActivity implements ListTemplateCallback {

    /**
     * Assigned in initView. loadPage's callbacks call it, so loadPage must not run before
     * initView.
     */
    public ListTemplate<MessageCoreBean.ListBean.DataBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_core;
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message_core;
    }

    @Override
    public int[] getChildClickIds() {
        return new int[0];
    }

    @Override
    public void bindItem(FootPrintViewHolder holder, Object obj) {
        MessageCoreBean.ListBean.DataBean bean = (MessageCoreBean.ListBean.DataBean) obj;
        ((TextView) holder.findView(R.id.title)).setText(bean.getTitle() + "");
        ((TextView) holder.findView(R.id.create_time)).setText(bean.getCreate_time() + "");
        // Set on every bind, because a recycled row would otherwise keep a listener holding an
        // earlier bean.
        holder.itemView.setOnClickListener(new MessageCoreDetailsClickListener(this, bean));
    }

    @Override
    public void onItemClick(FootPrintViewHolder holder, Object obj) {
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPage(int page) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", ImageSaveUtils.get(context, "token", "").toString());
        map.put("page", page + "");
        // No files go with this request, only the two fields above.
        List<UploadFile> files = new ArrayList<>();
        new UploadTask(new FormUploadParams("https://videoapp.example/api/index/xiaoXi", this, map, null, files, 0))
                .upload(new UploadListener() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "消息中心Exception~~~~~~~~    " + e);
                        // Ends the loading state on failure as well.
                        adapter.finishLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Called before parsing, so loading ends whatever the reply holds.
                        adapter.finishLoading();
                        MessageCoreBean bean = JsonUtils.fromJson(response, MessageCoreBean.class);
                        if (bean.getCode() == 200) {
                            // A first-page reply sets the template's page back to 1; other pages
                            // leave the counter as the template has it.
                            if (page == 1) {
                                adapter.page = 1;
                            }
                            // setData gets this page's rows, and ListTemplate decides how they
                            // join the earlier pages.
                            adapter.setData(bean.getList().getData());
                        } else if (bean.getCode() == -1) {
                            SessionLost.relogin(context);
                        } else {
                            ToastUtil.showCustomToast(context, "" + bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        adapter = new ListTemplate<>(this);
        adapter.attach(getWindow().findViewById(android.R.id.content));
        adapter.listAdapter.onItemChildClickListener = new MessageCoreItemClickListener(this);
        // The load-more listener is bound to the recyclerView found in this layout.
        adapter.listAdapter.setLoadMoreListener(new MessageCoreRefreshCallback(this), findViewById(R.id.recyclerView));
        // Runs last, because the reply handler calls adapter, which is ready only once the lines
        // above have run.
        loadPage(1);
    }
}
