/*
 * Response listener for the request that removes footprint entries; it parses the reply into
 * FootPrintBean and branches on its code. A 200 leaves edit mode on FootPrintActivity and reloads
 * page 1. A -1 clears the stored token and restarts at the splash screen with the task cleared.
 * Any other code shows the server's message as a toast.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.businessvideotwo.bean.FootPrintBean;
import com.example.businessvideotwo.ui.activity.FootPrintActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.dralero.common_base.JsonUtils;

import app.upload.core.listener.UploadListener;
import app.ui.util.ToastUtil;
import okhttp3.Call;
import app.util.ImageSaveUtils;

/**
 * 取消足迹回调
 */
public class FootPrintCallback extends UploadListener {

        public final FootPrintActivity activity;

        public FootPrintCallback(FootPrintActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged, and the activity's editing state is left as it was.
            Log.e("TAG", "取消足迹Exception~~~~~~~~    " + e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("TAG", "取消足迹onResponse~~~~~~~~    " + response);

            FootPrintBean footPrintBean = JsonUtils.fromJson(response, FootPrintBean.class);

            if (footPrintBean.getCode() == 200) {
                activity.text1.setText("编辑");
                // The flag is reset together with the button label and the hidden line, which
                // keeps the screen and the flag in step. FootPrintCheckListener ignores clicks
                // while isEditing is false.
                activity.isEditing = false;
                activity.line1.setVisibility(View.GONE);
                activity.loadPage(1);
            } else if (footPrintBean.getCode() == -1) {
                ImageSaveUtils.putSpValue(activity, "token", "");
                Intent intent = new Intent(activity, SplashActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                ToastUtil.showCustomToast(activity, "账号在其他设备登录");
            } else {
                ToastUtil.showCustomToast(activity, "" + footPrintBean.getMsg());
            }
        }
    }
