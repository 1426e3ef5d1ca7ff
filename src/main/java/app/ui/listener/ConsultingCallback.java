/*
 * Fills ConsulteActivity's contact fields from the server reply to a customer-service info
 * request. The JSON is parsed into a ConsultingBean. Code 200 writes the working hours, the
 * hotline and the getWx value into text4, text2 and text3, code -1 returns to the splash screen,
 * and any other code shows the server message. Request failures are only logged.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import com.example.businessvideotwo.bean.ConsultingBean;
import com.example.businessvideotwo.ui.activity.ConsulteActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;

import app.ui.util.ToastUtil;
import app.upload.core.listener.UploadListener;
import app.util.ImageSaveUtils;
import com.dralero.common_base.JsonUtils;

import okhttp3.Call;

public class ConsultingCallback extends UploadListener {

    public final ConsulteActivity activity;

    public ConsultingCallback(ConsulteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "客服信息Exception~~~~~~~~    " + e);
    }

    @Override
    public void onResponse(String json, int id) {
        Log.e("TAG", "客服信息onResponse~~~~~~~~    " + json);
        ConsultingBean consultingBean = JsonUtils.fromJson(json, ConsultingBean.class);
        // Each value is appended to a fixed label, so a null field is shown as the label followed
        // by the text "null".
        if (consultingBean.getCode() == 200) {
            this.activity.text4.setText("客服工作时间：" + consultingBean.getList().getTime_of());
            this.activity.text2.setText("客服热线：" + consultingBean.getList().getPhone());
            this.activity.text3.setText("微信客服：" + consultingBean.getList().getWx());
        } else if (consultingBean.getCode() == -1) {
            // Logged in on another device: clear the token and go back to the splash screen
            ImageSaveUtils.put(this.activity, "token", "");
            Intent it = new Intent(this.activity, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task, so Back cannot reach screens
            // that relied on the cleared token.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(it);
            ToastUtil.showCustomToast(this.activity, "账号在其他设备登录");
        } else {
            // Prefixing "" turns a null message into the text "null", so the toast always gets a
            // string.
            ToastUtil.showCustomToast(this.activity, "" + consultingBean.getMsg());
        }
    }
}
