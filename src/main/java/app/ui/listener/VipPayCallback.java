/*
 * Turns the server's payment-order reply on the VIP screen into a payment launch. On code 200, if
 * the activity's payType is the WeChat label, it starts a WeChat payment from the order fields.
 * Otherwise it passes the reply's data string to AliPayTask on a new thread. Code -1 clears the
 * token and restarts at the splash screen, and any other code toasts the server message.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import com.dralero.common_base.JsonUtils;
import app.pay.AliPayTask;
import app.upload.core.listener.UploadListener;
import lib.business.app.wxpay.WxPayHelper;
import app.ui.util.ToastUtil;
import app.util.ImageSaveUtils;
import com.example.businessvideotwo.bean.BeanBean;
import com.example.businessvideotwo.bean.ExtrasBean;
import com.example.businessvideotwo.bean.ZfbBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.ui.activity.VipActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import okhttp3.Call;

import java.util.Objects;

/**
 * 会员
 */
public class VipPayCallback extends UploadListener {

    public final VipActivity activity;

    public VipPayCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "android支付订单Exception~~~~~~~~    " + e.getMessage());
    }

    @Override
    public void onResponse(String response1, int id) {
        Log.e("TAG", "android支付订单onResponse~~~~~~~~    " + response1);
        // The body is parsed twice: first into BeanBean for the code, then into a payment-specific
        // bean for the order fields.
        BeanBean bean = JsonUtils.parseJson(response1, BeanBean.class);
        if (bean.getCode() == 200) {
            // Only an exact match with the WeChat label takes this branch; any other payType value
            // falls through to the Alipay branch.
            if (activity.payType.equals("微信")) {
                ExtrasBean extrasBean = JsonUtils.fromJson(response1, ExtrasBean.class);
                String appid = extrasBean.getData().getMsg().getAppid();
                String noncestr = extrasBean.getData().getMsg().getNoncestr();
                String packageX = extrasBean.getData().getMsg().getPackageX();
                String partnerid = extrasBean.getData().getMsg().getPartnerid();
                String prepayid = extrasBean.getData().getMsg().getPrepayid();
                String sign = extrasBean.getData().getMsg().getSign();
                long timestamp = Long.valueOf(extrasBean.getData().getMsg().getTimestamp()).longValue();

                WxPayHelper payManager = WxPayHelper.getInstance();
                // Throws NullPointerException if no WxPayHelper instance is available.
                Objects.requireNonNull(payManager);
                PayReq req = new PayReq();
                // Each null order field becomes an empty string, so no PayReq string field is left
                // null.
                req.appId = appid == null ? "" : appid;
                req.partnerId = partnerid == null ? "" : partnerid;
                req.prepayId = prepayid == null ? "" : prepayid;
                req.nonceStr = noncestr == null ? "" : noncestr;
                // The timestamp is converted to a long and then back to text, because PayReq
                // expects it as a string.
                req.timeStamp = "" + timestamp;
                req.packageValue = packageX == null ? "" : packageX;
                req.sign = sign == null ? "" : sign;
                payManager.pay(req);
            } else {
                ZfbBean zfbBean = JsonUtils.fromJson(response1, ZfbBean.class);
                String zfb = zfbBean.getData();
                // AliPayTask runs on a new thread instead of the UI thread and receives the order
                // string, the constant 1 and the activity's payHandler.
                AliPayTask task = new AliPayTask(activity, zfb, 1, activity.payHandler);
                new Thread(task).start();
            }
        } else if (bean.getCode() == -1) {
            // On code -1 the token is cleared and the task is reset to the splash screen, so Back
            // cannot return to the VIP screen.
            ImageSaveUtils.putValue(activity, "token", "");
            Intent intent = new Intent(activity, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            ToastUtil.showCustomToast(activity, "账号在其他设备登录");
        } else {
            // Concatenating an empty string turns a null msg into the text "null" instead of
            // passing null to the toast.
            ToastUtil.showCustomToast(activity, bean.getMsg() + "");
        }

    }

}
