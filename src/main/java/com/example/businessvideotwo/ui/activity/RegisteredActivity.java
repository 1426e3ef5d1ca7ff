/*
 * Shows the user's sign-ups as a paged list in a RecyclerView, with a ListTemplate doing the work.
 * initView creates the template, attaches it to the window content, wires item-child clicks and
 * the load-more callback, and then requests page 1. loadPage posts the stored token and the page
 * number as a form. Its callback ends the loading state. It then does one of three things: hands
 * the rows to the template, clears the token and restarts at SplashActivity when the code is -1,
 * or shows the server's message. bindItem fills each row and gives its play button a listener that
 * carries that row's bean.
 */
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
import com.bumptech.glide.Glide;
import com.dralero.common_base.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dralero.common_base.view.widgets.MultipleStatusView;

import app.util.ImageSaveUtils;

import app.ui.listener.RegisteredCloseClickListener;
import app.ui.listener.RegisteredItemClickListener;
import app.ui.listener.RegisteredPlayClickListener;
import app.ui.listener.RegisteredRefreshCallback;
import com.dralero.common_base.adapter.FootPrintViewHolder;
import lib.common.base.ui.BaseActivity;
import lib.common.base.ui.list.template.ListTemplate;
import lib.common.base.ui.list.template.ListTemplateCallback;
import app.ui.util.ToastUtil;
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
 * ARouter opens this screen under this route path.
 */
@Route(path = "/main/RegisteredActivity")
public class RegisteredActivity extends BaseActivity implements ListTemplateCallback {

    public static final int START_PAGE = 0;
    /**
     * Created in initView, so it is null before then. The upload callbacks in loadPage call
     * finishLoading on it, so loadPage must not run before initView.
     */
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
        // Returns an empty array, so this hook registers no click ids. The back button gets its
        // listener in initView instead.
        return new int[0];
    }

    @Override
    public boolean useSwipeBack() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        // Every row inflates this layout, and bindItem looks up its ids.
        return R.layout.item_registered;
    }

    @Override
    public int[] getChildClickIds() {
        // No child ids are registered here. Child clicks reach RegisteredItemClickListener, which
        // initView sets on listAdapter.
        return new int[0];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    public void bindItem(FootPrintViewHolder holder, Object obj) {
        // The template passes rows as Object. This cast holds only while setData receives DataBean
        // lists, which is what loadPage supplies.
        RegisteredListBean.ListBean.DataBean dataBean = (RegisteredListBean.ListBean.DataBean) obj;

        ImageView img = (ImageView) holder.findView(R.id.img);
        TextView createTime = (TextView) holder.findView(R.id.create_time);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView content = (TextView) holder.findView(R.id.content);

        // Glide loads the cover image asynchronously into the row's ImageView.
        Glide.with(context).load(dataBean.getFeng_image()).into(img);
        // Concatenating with "" turns a non-String value into text, and a null value into the text
        // "null" instead of throwing.
        createTime.setText(dataBean.getVedio_fen()+"");
        title.setText(dataBean.getTitle()+"");
        // Shows the read count followed by a fixed suffix.
        content.setText(dataBean.getKan_fen()+"读了");

        //播放按钮
        holder.findView(R.id.play).setOnClickListener(new RegisteredPlayClickListener(this, dataBean));
    }

    @Override
    public void onItemClick(FootPrintViewHolder holder, Object obj) {
        refreshList();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The default LinearLayoutManager lays the rows out in one vertical column.
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadPage(int page) {
        // If no token has been saved, it defaults to an empty string, and that empty value is
        // still sent.
        String token = ImageSaveUtils.get(context, "token", "").toString();

        // The file list is empty, so the request goes out as a plain form with no attachments.
        ArrayList<UploadFile> files = new ArrayList<>();

        // A LinkedHashMap keeps the fields in insertion order: token, then page.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        map.put("page", page + "");
        FormUploadParams httpParams = new FormUploadParams("https://api.videocourse.example/api/user/myBaoMing", this, map, null, files, 0);

        UploadTask uploadTask = new UploadTask(httpParams);
        // Both callbacks call finishLoading first, so the template leaves its loading state
        // whether the call fails or succeeds.
        uploadTask.upload(new UploadListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "我的报名信息Exception~~~~~~~~    " + e);
                adapter.finishLoading();
            }

            @Override
            public void onResponse(String result, int id) {
                Log.e("TAG", "我的报名信息onResponse~~~~~~~~    " + result);

                // This runs before parsing, so a parse failure caught below still ends the loading
                // state.
                adapter.finishLoading();
                try {
                    // A malformed body, or a missing list object, throws here or below and lands
                    // in the catch, which only logs it.
                    RegisteredListBean registeredList = JsonUtils.fromJson(result, RegisteredListBean.class);
                    if (registeredList.getCode() == 200) {
                        // Only page 1 writes adapter.page. For any other page the template keeps
                        // its own page value.
                        if (page == 1) {//刷新列表数据
                            adapter.page = page;
                        } else {//加载更多数据
                            // The last page's rows are still shown below.
                            if (registeredList.getList().getCurrent_page() == registeredList.getList().getLast_page()) {
                                ToastUtil.showCustomToast(context, "暂无更多数据");
                            }
                        }
                        // Runs for every response with code 200, whatever the page.
                        // ListTemplate.setData decides how these rows combine with the rows
                        // already shown.
                        adapter.setData(registeredList.getList().getData());
                    } else if (registeredList.getCode() == -1) {
                        // Code -1 clears the stored token, so later requests no longer send the
                        // old one.
                        ImageSaveUtils.put(context, "token", "");
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task and
                        // makes SplashActivity the root, so Back cannot return here.
                        Intent intent = new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ToastUtil.showCustomToast(context, "账号在其他设备登录");
                    } else {
                        // Any other code shows the server's msg. The "" prefix turns a null msg
                        // into text.
                        ToastUtil.showCustomToast(context, "" + registeredList.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the list keeps what it showed before.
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
        // Attaches to android.R.id.content, the root holding this activity's layout. The template
        // must exist before loadPage(1) below, whose callbacks use it.
        adapter.attach(getWindow().findViewById(android.R.id.content));
        //3、点击事件
        adapter.listAdapter.onItemChildClickListener = RegisteredItemClickListener.INSTANCE;
        // The load-more listener is bound to the bound recyclerView and receives this activity.
        adapter.listAdapter.setLoadMoreListener(new RegisteredRefreshCallback(this), recyclerView);
        //加载第一页
        loadPage(1);

    }

    public void refreshList() {
    }



}
