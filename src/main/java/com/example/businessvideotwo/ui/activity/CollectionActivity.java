/*
 * Shows the user's favourite videos as a paged list built by ListTemplate, which calls back into
 * this activity for layouts, row binding and loadPage. A row counts as marked for deletion when
 * its bean's name is "1". The edit toggle shows the check boxes and rebinds every row, and the
 * delete button posts the marked ids. collectionList and the adapter share one data list, so marks
 * that the row listeners set on beans are seen by the delete loop.
 */
package com.example.businessvideotwo.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.dralero.common_base.JsonUtils;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.CollectionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.listener.CancelCollectionCallback;
import app.ui.listener.CollectionAdapterItemListener;
import app.ui.listener.CollectionCheckBoxClickListener;
import app.ui.listener.CollectionCheckListener;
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
 * 我的收藏: the favourites, with an edit mode that marks rows (name "1") for deletion.
 */
@Route(path = "/main/CollectionActivity")
public class CollectionActivity extends BaseActivity implements ListTemplateCallback {
    /**
     * Built in initView before the first loadPage, whose reply handlers call finishLoading and
     * setData on it.
     */
    public ListTemplate<CollectionBean.ListBean.DataBean> adapter;
    /**
     * Holds the adapter's own data list object read in initView. The delete loop walks it, so it
     * stays in step only while the adapter keeps filling that same list.
     */
    public List<CollectionBean.ListBean.DataBean> collectionList;
    public TextView text1;
    public View line1;
    /**
     * bindItem reads this for every row and shows the check boxes only while it is true.
     */
    public boolean isEditing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public int[] getClickIds() {
        return new int[]{R.id.back, R.id.text1, R.id.delete};
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public void initView() {
        text1 = findViewById(R.id.text1);
        line1 = findViewById(R.id.line1);
        adapter = new ListTemplate<>(this);
        adapter.attach(getWindow().findViewById(android.R.id.content));
        adapter.listAdapter.onItemChildClickListener = new CollectionAdapterItemListener(this);
        collectionList = adapter.listAdapter.data;
        // Runs last, after the adapter and its data list are in place, because the reply handler
        // uses both.
        loadPage(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.text1) {
            // Flipping the flag alone changes no row; notifyDataSetChanged below makes every row
            // rebind and pick up the new check box visibility.
            isEditing = !isEditing;
            text1.setText(isEditing ? "完成" : "编辑");
            line1.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            adapter.listAdapter.notifyDataSetChanged();
        } else if (id == R.id.delete) {
            // Joins the ids of rows whose name is "1" with commas, e.g. marked ids 4 and 9 give
            // "4,9". With nothing marked, the id field is empty and the post still goes out.
            StringBuilder ids = new StringBuilder();
            for (CollectionBean.ListBean.DataBean bean : collectionList) {
                if ("1".equals(bean.getName())) {
                    ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
                }
            }
            Map<String, String> map = new LinkedHashMap<>();
            map.put("token", ImageSaveUtils.get(context, "token", "").toString());
            map.put("id", ids.toString());
            new UploadTask(new FormUploadParams("https://api.videocourse.example/api/user/shouCangEdit", this, map, null, new ArrayList<UploadFile>(), 0))
                    .upload(new CancelCollectionCallback(this));
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collection;
    }

    @Override
    public int[] getChildClickIds() {
        return new int[0];
    }

    @Override
    public void bindItem(FootPrintViewHolder holder, Object obj) {
        CollectionBean.ListBean.DataBean bean = (CollectionBean.ListBean.DataBean) obj;
        Glide.with(context).load(bean.getFeng_image()).into((ImageView) holder.findView(R.id.img));
        ((TextView) holder.findView(R.id.title)).setText(bean.getTitle() + "");
        CheckBox checkBox = (CheckBox) holder.findView(R.id.check);
        checkBox.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        // Cleared before setChecked: on a recycled row the old listener still holds another row's
        // bean, and setChecked would fire it and change that bean's mark.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked("1".equals(bean.getName()));
        // Attached only after the state is set, so it reacts to user changes and not to the bind
        // itself.
        checkBox.setOnCheckedChangeListener(new CollectionCheckListener(this, bean));
        holder.itemView.setOnClickListener(new CollectionCheckBoxClickListener(this, checkBox, bean));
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
        new UploadTask(new FormUploadParams("https://api.videocourse.example/api/user/shouCangList", this, map, null, new ArrayList<UploadFile>(), 0))
                .upload(new UploadListener() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "我的收藏Exception~~~~~~~~    " + e);
                        // Ends the template's loading state on a failed request as well.
                        adapter.finishLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Called before parsing, so the loading state ends whatever the reply
                        // holds.
                        adapter.finishLoading();
                        CollectionBean bean = JsonUtils.fromJson(response, CollectionBean.class);
                        // Code 200 fills the list, -1 goes to SessionLost.relogin, and any other
                        // code shows the server's msg in a toast.
                        if (bean.getCode() == 200) {
                            // Only a first-page reply sets the template's page back to 1.
                            if (page == 1) {
                                adapter.page = page;
                            }
                            adapter.setData(bean.getList().getData());
                        } else if (bean.getCode() == -1) {
                            SessionLost.relogin(context);
                        } else {
                            ToastUtil.showCustomToast(context, "" + bean.getMsg());
                        }
                    }
                });
    }
}
