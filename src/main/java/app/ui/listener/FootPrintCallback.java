package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.businessvideotwo.bean.CollectionBean;
import com.example.businessvideotwo.ui.activity.FootPrintActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.zhy.http.okhttp.callback.StringCallback;

import common.JsonUtil;
import app.ui.util.ToastUtil;
import okhttp3.Call;
import tools.AppUtils;

/**
 * 取消足迹回调
 */
public class FootPrintCallback extends StringCallback {

        /**
         * Handles the reply to removing footprints.
         */
        public final FootPrintActivity activity;

        public FootPrintCallback(FootPrintActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures are only logged; edit mode stays on.
            Log.e("TAG", "取消足迹Exception~~~~~~~~    " + e);
        }

        @Override
        public void onResponse(String response, int id) {
            String json = response;
            Log.e("TAG", "取消足迹onResponse~~~~~~~~    " + json);

            CollectionBean jsonbean = JsonUtil.fromJson(json, CollectionBean.class);

            // 200 leaves edit mode, hides line1 and reloads page 1.
            if (jsonbean.getCode() == 200) {
                activity.text1.setText("编辑");
                activity.isEditing = false;
                activity.line1.setVisibility(View.GONE);
                activity.loadData(1);
            } else if (jsonbean.getCode() == -1) {
                AppUtils.putSpValue(activity, "token", "");
                Intent intent = new Intent(activity, SplashActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                ToastUtil.showCustomToast(activity, "账号在其他设备登录");
            } else {
                ToastUtil.showCustomToast(activity, "" + jsonbean.getMsg());
            }
        }
    }
