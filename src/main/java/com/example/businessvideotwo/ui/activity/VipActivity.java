/*
 * A membership purchase screen. initView requests the purchase home data, passing the token and
 * the type "Android", and hands the response to VipCallback. It also installs VipPayCallback2 as
 * the shared WxPayHelper's payCallback, and onDestroy removes that callback only if it still
 * belongs to this instance. Clicks go through onViewClicked. The two payment checkboxes set
 * payType and keep the choice exclusive. The pay button checks the agreement box and a chosen
 * type, then posts token, type, plan id and price to the order endpoint with VipPayCallback.
 * payHandler reacts to messages with what == 1 by showing a toast, and on success reloads user
 * info through loadUserIndex.
 */
package com.example.businessvideotwo.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.R;
import com.example.businessvideotwo.view.LollipopFixedWebView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.login3.LoginManager;
import app.util.ImageSaveUtils;

import lib.business.app.wxpay.WxPayHelper;
import app.ui.listener.UserInfoCallback;
import app.ui.listener.VipPayCallback;
import app.ui.listener.VipCallback;
import app.ui.listener.VipPayCallback2;
import lib.common.base.ui.BaseActivity;
import app.upload.FormUploadParams;
import app.upload.UploadFile;
import app.upload.UploadTask;
import app.ui.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "/main/OpenMemberActivity")
public class VipActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.text3)
    public TextView text3;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.pay)
    public TextView pay;
    @BindView(R.id.wx)
    public CheckBox wx;
    @BindView(R.id.zfb)
    public CheckBox zfb;
    @BindView(R.id.text7)
    public LollipopFixedWebView text7;
    @BindView(R.id.true_xz)
    public CheckBox trueXz;
    public int selectedIndex = 0;//选中套餐
    //微信
    public IWXAPI wxApi;
    /**
     * Kept as a String and sent unchanged in the order form. It stays "0" until something replaces
     * it.
     */
    public String price = "0";
    /**
     * The chosen plan's id; OpenMemberAdapter sets it with price from the selected row.
     */
    public String taocanId;
    /**
     * An empty string means no payment method has been picked. The pay branch refuses to order
     * while it is empty, and clicking either checkbox sets one of two fixed labels.
     */
    public String payType = "";

    /**
     * Handles only messages with what == 1. Their obj must be a Map, or the cast below throws
     * ClassCastException.
     */
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //支付宝返回的信息
                Map<String, String> result = (Map<String, String>) msg.obj;
                //返回成功
                if ("9000".equals(result.get("resultStatus"))) {
                    // On the success status this shows a toast and then reloads the user info, so
                    // membership data on the client is refreshed.
                    ToastUtil.showPayToast(VipActivity.this, "支付成功");
                    loadUserIndex(VipActivity.this);//刷新用户信息

                } else if ("4000".equals(result.get("resultStatus"))) {//支付失败
                    ToastUtil.showCustomToast(VipActivity.this, "支付宝支付失败！");

                } else if ("6001".equals(result.get("resultStatus"))) {//支付取消(终止支付)
                    ToastUtil.showCustomToast(VipActivity.this, "支付宝支付取消！");

                }
                // Logs the whole result map as JSON for every what == 1 message, including
                // statuses that no branch above matches.
                Log.e("tag", new Gson().toJson(result));

            }
        }
    };

    //刷新用户信息
    public static void loadUserIndex(final VipActivity context) {
        // Static, and takes the activity as a parameter, so a handler or callback can call it
        // without an instance reference.
        String token = ImageSaveUtils.get(context, "token", "").toString();
        String url = "https://api.videocourse.example/api/user/userIndex";
        ArrayList<UploadFile> files = new ArrayList<>();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);

        FormUploadParams httpParams = new FormUploadParams(url, context, map, null, files, 0);

        UploadTask uploadTask = new UploadTask(httpParams);
        // UserInfoCallback receives the activity so it can apply the response to it.
        uploadTask.upload(new UserInfoCallback(context));
    }

    public static void navigateTo() {
        // Opens this screen by the same path as its @Route, without needing a Context.
        ARouter.getInstance().build("/main/OpenMemberActivity").navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decor view is the binding source, so a bound id missing from the window makes
        // findRequiredView throw here.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    @OnClick({R.id.back, R.id.text3, R.id.text2, R.id.pay, R.id.wx, R.id.zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text3:
                AgreementActivity.start("自动续费规则", "https://api.videocourse.example/api/user/xuFeiXiYi");
                break;
            case R.id.text2:
                AgreementActivity.start("会员用户服务协议", "https://api.videocourse.example/api/user/userPayXieYi");
                break;
            case R.id.pay:
                // The agreement box must be ticked first; otherwise the method returns without any
                // request.
                if (!trueXz.isChecked()) {
                    ToastUtil.showCustomToast(VipActivity.this, "请先勾选《会员用户服务协议》和《自动续费规则》");
                    return;
                }

                // payType starts as "" and is only ever assigned non-null labels, so calling
                // equals on it cannot hit null.
                if (payType.equals("")) {
                    ToastUtil.showCustomToast(VipActivity.this, "请先选择支付方式");
                    return;
                }
                String token = ImageSaveUtils.get(VipActivity.this, "token", "").toString();
                String url = "https://api.videocourse.example/api/pay/order";//会员线上支付(支付宝、微信)

                ArrayList<UploadFile> files = new ArrayList<>();
                Map<String, String> map = new LinkedHashMap<>();
                map.put("token", token);
                map.put("type", payType+"");
                map.put("taocan_id", taocanId);
                map.put("price", price+"");

                FormUploadParams httpParams = new FormUploadParams(url, VipActivity.this, map, null, files, 0);

                UploadTask uploadTask = new UploadTask(httpParams);
                // VipPayCallback receives the activity and handles the order response.
                uploadTask.upload(new VipPayCallback(this));

                break;
            case R.id.wx:
                // Each checkbox click ticks its own box and unticks the other. This overrides the
                // CheckBox's own toggle, so clicking an already ticked box leaves it ticked and
                // payType always matches the visible choice.
                payType = "微信";
                wx.setChecked(true);
                zfb.setChecked(false);
                break;
            case R.id.zfb:
                payType = "支付宝";
                wx.setChecked(false);
                zfb.setChecked(true);
                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    public void initView() {
        super.initView();

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //1、接口请求数据
        String token = ImageSaveUtils.get(this, "token", "").toString();
        String url = "https://api.videocourse.example/api/pay/payIndex";//购买会员首页接口

        ArrayList<UploadFile> files = new ArrayList<>();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", token);
        // Besides the token, the request sends a fixed type value of "Android".
        map.put("type", "Android");

        FormUploadParams httpParams = new FormUploadParams(url, this, map, null, files, 0);

        UploadTask uploadTask = new UploadTask(httpParams);
        // VipCallback receives the activity and applies the purchase home data to it.
        uploadTask.upload(new VipCallback(VipActivity.this));




        //微信支付
        wxApi = LoginManager.api;
        // WxPayHelper is one shared instance. Assigning payCallback replaces any callback left
        // there, so results go to the VipActivity that ran initView most recently.
        WxPayHelper wxpay = WxPayHelper.getInstance();
        wxpay.payCallback = new VipPayCallback2(VipActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance lets go of this screen's callback, so it does not keep the screen.
        WxPayHelper wxpay = WxPayHelper.getInstance();
        // Clears the callback only when it is a VipPayCallback2 holding this activity. A callback
        // installed by a newer screen stays in place.
        if (wxpay.payCallback instanceof VipPayCallback2 && ((VipPayCallback2) wxpay.payCallback).activity == this) {
            wxpay.payCallback = null;
        }
    }

}
