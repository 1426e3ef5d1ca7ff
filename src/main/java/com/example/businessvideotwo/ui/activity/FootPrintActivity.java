/*
 * Shows the watch history as a paged list through ListTemplate, which calls back here for layouts,
 * row binding and page loads. Each bean's name doubles as its mark, and "1" means selected for
 * deletion. In edit mode the check boxes show and a row tap goes to FootPrintCheckListener;
 * otherwise a tap goes to VideoDetailClickListener. The select-all button flips every mark at once
 * and refreshes the delete and select-all labels from the counts. The delete button posts the
 * marked ids joined by commas.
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
import com.example.businessvideotwo.bean.FootPrintBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.listener.EmptyItemClickListener;
import app.ui.listener.FootPrintCallback;
import app.ui.listener.FootPrintCheckListener;
import app.ui.listener.FootPrintCheckedChangeListener;
import app.ui.listener.VideoDetailClickListener;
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
 * 历史记录: the watch history, with an edit mode: marks (name "1"), select all and delete.
 */
@Route(path = "/main/FootPrintActivity")
public class FootPrintActivity extends BaseActivity implements ListTemplateCallback {
    /**
     * Built in initView before the first loadPage, whose reply handler calls it.
     */
    public ListTemplate<FootPrintBean.ListBean.DataBean> adapter;
    /**
     * Not a separate selection: it is the adapter's data list holding every row, and each bean's
     * name carries its mark.
     */
    public List<FootPrintBean.ListBean.DataBean> selectList;
    public TextView text1;
    public TextView sc;
    public TextView qx;
    public View line1;
    /**
     * bindItem reads this to set the check box visibility and to choose the listener for a row
     * tap.
     */
    public boolean isEditing;

    /**
     * Static over the activity's list, so listeners outside the activity can count marks; e.g.
     * names "1", "", "1" give 2.
     */
    public static int countSelected(FootPrintActivity activity) {
        int count = 0;
        for (FootPrintBean.ListBean.DataBean bean : activity.selectList) {
            if ("1".equals(bean.getName())) {
                count++;
            }
        }
        return count;
    }

    /**
     * True when every row is marked. An empty list gives 0 == 0, so it also counts as all
     * selected.
     */
    public static boolean isAllSelected(FootPrintActivity activity) {
        return countSelected(activity) == activity.selectList.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foot_print;
    }

    @Override
    public int[] getClickIds() {
        return new int[]{R.id.back, R.id.text1, R.id.qx, R.id.sc};
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public void initView() {
        text1 = findViewById(R.id.text1);
        sc = findViewById(R.id.sc);
        qx = findViewById(R.id.qx);
        line1 = findViewById(R.id.line1);
        adapter = new ListTemplate<>(this);
        adapter.attach(getWindow().findViewById(android.R.id.content));
        adapter.listAdapter.onItemChildClickListener = new EmptyItemClickListener(this);
        // Kept after attach so the delete and select-all loops see the rows the adapter holds.
        selectList = adapter.listAdapter.data;
        loadPage(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.text1) {
            isEditing = !isEditing;
            text1.setText(isEditing ? "完成" : "编辑");
            line1.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            // Rebinding every row is what swaps the row tap listeners and the check box visibility
            // for the new mode.
            adapter.listAdapter.notifyDataSetChanged();
        } else if (id == R.id.qx) {
            // If every row is marked, all marks are cleared; otherwise every row is marked. E.g.
            // with 2 of 3 marked, all three become "1", and the labels then read 删除(3) and 取消全选.
            String mark = isAllSelected(this) ? "" : "1";
            for (FootPrintBean.ListBean.DataBean bean : selectList) {
                bean.setName(mark);
            }
            // Only the beans changed, not the views, so the rows must rebind to show the new
            // checks.
            adapter.listAdapter.notifyDataSetChanged();
            int count = countSelected(this);
            // The count is taken after the loop, so the labels match the marks just written.
            sc.setText(count != 0 ? "删除(" + count + ")" : "删除");
            qx.setText(isAllSelected(this) ? "取消全选" : "全选");
        } else if (id == R.id.sc) {
            // Marked ids 7 and 12 give "7,12". With nothing marked, the id field is empty and the
            // post still goes out.
            StringBuilder ids = new StringBuilder();
            for (FootPrintBean.ListBean.DataBean bean : selectList) {
                if ("1".equals(bean.getName())) {
                    ids.append(ids.length() == 0 ? "" : ",").append(bean.getId());
                }
            }
            Map<String, String> map = new LinkedHashMap<>();
            map.put("token", ImageSaveUtils.get(context, "token", "").toString());
            map.put("id", ids.toString());
            new UploadTask(new FormUploadParams("https://api.videocourse.example/api/user/zuJiEdit", this, map, null, new ArrayList<UploadFile>(), 0))
                    .upload(new FootPrintCallback(this));
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_foot_print;
    }

    @Override
    public int[] getChildClickIds() {
        return new int[0];
    }

    @Override
    public void bindItem(FootPrintViewHolder holder, Object obj) {
        FootPrintBean.ListBean.DataBean bean = (FootPrintBean.ListBean.DataBean) obj;
        Glide.with(context).load(bean.getFeng_image()).into((ImageView) holder.findView(R.id.img));
        ((TextView) holder.findView(R.id.title)).setText(bean.getTitle() + "");
        ((TextView) holder.findView(R.id.create_time)).setText(bean.getCreate_time() + "");
        CheckBox checkBox = (CheckBox) holder.findView(R.id.check);
        checkBox.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        // Removed before setChecked so that setting the recycled box's state does not fire a
        // listener still bound to another row's bean.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked("1".equals(bean.getName()));
        // Added after the state is set, so only user changes reach it.
        checkBox.setOnCheckedChangeListener(new FootPrintCheckedChangeListener(this, bean, holder));
        // Chosen anew at each bind from isEditing, which is why the mode toggle must rebind rows
        // before taps change behaviour.
        holder.itemView.setOnClickListener(isEditing ? new FootPrintCheckListener(this, checkBox, bean, holder)
                : new VideoDetailClickListener(this, bean));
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
        new UploadTask(new FormUploadParams("https://api.videocourse.example/api/user/zuJiList", this, map, null, new ArrayList<UploadFile>(), 0))
                .upload(new UploadListener() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "历史记录Exception~~~~~~~~    " + e);
                        // Ends the loading state on a failed request as well.
                        adapter.finishLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Done first, so loading ends before the reply is parsed.
                        adapter.finishLoading();
                        FootPrintBean bean = JsonUtils.fromJson(response, FootPrintBean.class);
                        // Code 200 fills the list, -1 goes to SessionLost.relogin, and anything
                        // else shows msg in a toast.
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
