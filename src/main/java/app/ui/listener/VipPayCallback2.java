/*
 * Payment result handler for VipActivity. Failure and cancel show toasts, an error code is only
 * logged, and success shows a payment toast and then reloads the user's index data.
 */
package app.ui.listener;

import android.util.Log;

import com.example.businessvideotwo.ui.activity.VipActivity;

import app.pay.PayUtil;
import app.ui.util.ToastUtil;

//支付回调
public class VipPayCallback2 implements PayUtil.PayCallback {

    public final VipActivity activity;

    public VipPayCallback2(VipActivity vipActivity) {
        this.activity = vipActivity;
    }

    @Override
    public void onPayFailed() {
        ToastUtil.showCustomToast(activity, "支付失败！");
    }

    @Override
    public void onPayError(int error_code) {
        Log.e("tag", "" + error_code);
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showPayToast(activity, "支付成功");
        VipActivity.loadUserIndex(activity);
    }

    @Override
    public void onCancel() {
        ToastUtil.showCustomToast(activity, "支付取消！");
    }
}
