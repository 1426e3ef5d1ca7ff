package com.example.businessvideotwo.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.RegisteredListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

import app.storage.SpUtil;

import app.ui.listener.RegisteredCloseClickListener;
import app.ui.listener.RegisteredItemClickListener;
import app.ui.listener.RegisteredItemClickListener2;
import app.ui.listener.RegisteredRefreshCallback;
import lib.common.base.JsonUtils;
import lib.common.base.adapter.FootPrintViewHolder;
import lib.common.base.ui.BaseActivity;
import lib.common.base.ui.list.template.ListTemplate;
import lib.common.base.ui.list.template.ListTemplateCallback;
import app.ui.util.ToastUtil;
import app.upload.e_2;

import i.f_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the user's sign-ups one page at a time. It also serves as the
 * ListTemplateCallback, supplying the row layout, the layout manager, item binding and page
 * loading.
 */
@Route(path = "/main/RegisteredActivity")
public class RegisteredActivity extends BaseActivity implements ListTemplateCallback {

    /**
     * initView requests page 1 directly. The response handler treats page 1 as a refresh, not this
     * value.
     */
    public static final int START_PAGE = 0;
    public ListTemplate<RegisteredListBean.ListBean.DataBean> adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.multipleStatusView)
    public MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    private List<RegisteredListBean.ListBean.DataBean> data = new ArrayList<>();

    @Override
    public int[] getClickIds() {
        // Returns no ids, so nothing is registered through this hook. The back button gets its
        // listener in initView instead.
        return new int[0];
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_registered;
    }

    @Override
    public int[] getChildClickIds() {
        return new int[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public void bindItem(FootPrintViewHolder holder, Object obj) {
        RegisteredListBean.ListBean.DataBean dataBean = (RegisteredListBean.ListBean.DataBean) obj;

        ImageView img = (ImageView) holder.getView(R.id.img);
        TextView createTime = (TextView) holder.getView(R.id.create_time);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView content = (TextView) holder.getView(R.id.content);

        f.e.a.c_2.e(context).o(dataBean.getFeng_image()).y(img);
        // Appending "" turns a null field into the text "null" instead of failing.
        createTime.setText(dataBean.getVedio_fen()+"");
        title.setText(dataBean.getTitle()+"");
        content.setText(dataBean.getKan_fen()+"读了");

        //播放按钮
        holder.getView(R.id.play).setOnClickListener(new RegisteredItemClickListener2(this, dataBean));
    }

    @Override
    public void onItemClick(FootPrintViewHolder holder, Object obj) {
        RegisteredListBean.ListBean.DataBean dataBean = (RegisteredListBean.ListBean.DataBean) obj;
        refreshList();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPage(int page) {
        String token = SpUtil.get(context, "token", "").toString();

        ArrayList<f.o.a.a.d.a> params = new ArrayList<>();

        // LinkedHashMap keeps insertion order, so parameters go out as token, then page.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("page", page + "");
        e_2 httpParams = new e_2("https://api.videocourse.example/api/user/myBaoMing", this, map, null, params, 0);

        f.o.a.a.f.f_2 uploadTask = new f.o.a.a.f.f_2(httpParams);
        uploadTask.a(new f.o.a.a.e.b_2() {
            @Override
            public void b(f_2 call, Exception e, int id) {
                Log.e("TAG", "我的报名信息Exception~~~~~~~~    " + e);
                adapter.finishLoading();
            }

            @Override
            public void c(Object response, int id) {
                String result = (String) response;
                Log.e("TAG", "我的报名信息onResponse~~~~~~~~    " + result);

                // Runs before parsing, so a parse exception in the try block still leaves loading
                // finished.
                adapter.finishLoading();
                try {
                    RegisteredListBean problemShareData = JsonUtils.fromJson(result, RegisteredListBean.class);
                    if (problemShareData.getCode() == 200) {
                        // Only a first-page response writes the page number into adapter.page
                        // here.
                        if (page == 1) {//刷新列表数据
                            adapter.page = page;
                        } else {//加载更多数据
                            // When current_page equals last_page the toast shows and the method
                            // returns before setData. For example, with current_page 3 and
                            // last_page 3 the rows of that response are not applied.
                            if (problemShareData.getList().getCurrent_page() == problemShareData.getList().getLast_page()) {
                                ToastUtil.showCustomToast(context, "暂无更多数据");
                                return;
                            }
                        }
                        adapter.setData(problemShareData.getList().getData());
                    } else if (problemShareData.getCode() == -1) {
                        SpUtil.put(context, "token", "");
                        Intent intent = new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ToastUtil.showCustomToast(context, "账号在其他设备登录");
                    } else {
                        ToastUtil.showCustomToast(context, "" + problemShareData.getMsg());
                    }
                } catch (Exception e) {
                    Log.e("TAG", e.getMessage() + "");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();

        //返回
        back.setOnClickListener(new RegisteredCloseClickListener(this));

        //1、实例化adapter
        adapter = new ListTemplate<>(this);
        adapter.attach(getWindow().findViewById(android.R.id.content));
        //3、点击事件
        adapter.listAdapter.onItemChildClickListener = RegisteredItemClickListener.INSTANCE;
        // recyclerView must already be bound here, because the load-more listener is attached to
        // it.
        adapter.listAdapter.setLoadMoreListener(new RegisteredRefreshCallback(this), recyclerView);
        //加载第一页
        loadPage(1);

    }

    public void refreshList() {
    }



}
