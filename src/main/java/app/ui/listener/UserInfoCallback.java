/*
 * Processes the user-info reply for the VIP screen. The body is parsed into MyBean, and its code
 * selects one of three paths: store the membership type, force a fresh login, or show the server
 * message. Transport errors are only logged.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import com.example.businessvideotwo.bean.MyBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.ui.activity.VipActivity;
import com.dralero.common_base.JsonUtils;
import app.ui.util.ToastUtil;
import app.util.ImageSaveUtils;
import app.upload.core.listener.UploadListener;
import okhttp3.Call;

public class UserInfoCallback extends UploadListener {
    public final VipActivity activity;

    public UserInfoCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "用户信息Exception~~~~~~~~    " + e.getMessage());
    }

    @Override
    public void onResponse(String response1, int id) {
        Log.e("TAG", "用户信息onResponse~~~~~~~~    " + response1);
        MyBean myBean = JsonUtils.parseJson(response1, MyBean.class);
        // Code 200 stores the list's type as text under type_hy; for example, a type of 2 is saved
        // as "2".
        if (myBean.getCode() == 200) {
            ImageSaveUtils.putValue(activity, "type_hy", myBean.getList().getType() + "");
        } else if (myBean.getCode() == -1) {
            ImageSaveUtils.putValue(activity, "token", "");
            Intent intent = new Intent(activity, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
            // Back cannot return to the VIP screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            ToastUtil.showCustomToast(activity, "账号在其他设备登录");
        } else {
            // Concatenating an empty string turns a null msg into the text "null" instead of
            // passing null to the toast.
            ToastUtil.showCustomToast(activity, myBean.getMsg() + "");
        }

    }
}
