/*
 * Response listener for the membership-plan request on VipActivity. Code 200 lays the plans out in
 * a three-column grid, using an OpenMemberAdapter that points back to this callback. Code -1
 * clears the stored token and restarts at the splash screen. Other codes show the server's
 * message. Network errors, and any exception thrown while handling a reply, are only logged.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.businessvideotwo.R;
import com.example.businessvideotwo.bean.OpenMemberBean;
import com.example.businessvideotwo.ui.activity.SplashActivity;
import com.example.businessvideotwo.ui.activity.VipActivity;
import com.dralero.common_base.JsonUtils;

import app.ui.util.ToastUtil;
import app.upload.core.listener.UploadListener;
import app.util.ImageSaveUtils;
import okhttp3.Call;

/**
 * 会员信息
 */
public class VipCallback extends UploadListener {
    /**
     * OpenMemberAdapter reads this field through the callback to reach the activity.
     */
    public final VipActivity activity;

    public VipCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "会员信息Exception~~~~~~~~    " + e);
    }

    @Override
    public void onResponse(String response, int id) {
        String json = response;
        Log.e("TAG", "会员信息onResponse~~~~~~~~    " + json);
        try {
            OpenMemberBean bean = JsonUtils.fromJson(json, OpenMemberBean.class);
            if (bean.getCode() == 200) {
                activity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                OpenMemberAdapter adapter = new OpenMemberAdapter(this, activity, R.layout.item_openmember, bean.getList());
                activity.recyclerView.setAdapter(adapter);
            } else if (bean.getCode() == -1) {
                ImageSaveUtils.putSpValue(activity, "token", "");
                Intent intent = new Intent(activity, SplashActivity.class).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                ToastUtil.showCustomToast(activity, "账号在其他设备登录");
            } else {
                ToastUtil.showCustomToast(activity, "" + bean.getMsg());
            }
        } catch (Exception e) { Log.e("TAG", e.getMessage() + "  异常"); }
    }
}
