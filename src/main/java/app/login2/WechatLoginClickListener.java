/*
 * Starts WeChat login. Each click builds a SendAuth request with scope snsapi_userinfo and state
 * login_sdk and sends it through the shared LoginManager.api. It then registers a WxLoginCallback,
 * holding the activity and launchMode, as LoginManager's code callback.
 */
package app.login2;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.evlavex.startup.BindingActivity;

import app.login3.LoginManager;

/**
 * 点击微信登录按钮
 */
public final class WechatLoginClickListener implements View.OnClickListener {

    /** 所挂载的Activity */
    public final BindingActivity activity;

    /** 启动模式 */
    public final boolean launchMode;

    public WechatLoginClickListener(BindingActivity activity, boolean launchMode) {

        this.activity = activity;

        this.launchMode = launchMode;

    }

    @Override
    public final void onClick(View view) {

        WxLoginCallback callback = new WxLoginCallback(activity, launchMode);

        SendAuth.Req req = new SendAuth.Req();

        req.scope = "snsapi_userinfo";

        req.state = "login_sdk";

        // LoginManager.api must already be set, or this throws.
        IWXAPI api = LoginManager.api;

        api.sendReq(req);

        // The callback is set only after sendReq returns, so if sendReq throws, no callback is
        // registered.
        LoginManager.INSTANCE.setCodeCallback(callback);

    }

}
