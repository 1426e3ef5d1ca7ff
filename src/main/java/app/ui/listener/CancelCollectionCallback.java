/*
 * Handles the server reply to a cancel-collection request made from CollectionActivity by parsing
 * the JSON into a CollectionBean and branching on its code. Code 200 leaves edit mode and reloads
 * the list, code -1 sends the user back to the splash screen, and any other code shows the server
 * message in a toast. Request errors are only logged, so the screen stays as it was when the call
 * fails.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.businessvideotwo.bean.CollectionBean;
import com.example.businessvideotwo.ui.activity.CollectionActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;

import app.ui.util.ToastUtil;
import app.upload.core.listener.UploadListener;
import app.util.ImageSaveUtils;
import com.dralero.common_base.JsonUtils;

import okhttp3.Call;

public class CancelCollectionCallback extends UploadListener {

    public final CollectionActivity activity;

    public CancelCollectionCallback(CollectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("TAG", "取消收藏Exception~~~~~~~~    " + e);
    }

    @Override
    public void onResponse(String json, int id) {
        Log.e("TAG", "取消收藏onResponse~~~~~~~~    " + json);
        CollectionBean collectionBean = JsonUtils.fromJson(json, CollectionBean.class);
        // On success the edit label is reset and isEditing is cleared before loadPage(1) fetches
        // the list again from page 1, so later check box clicks open details instead of marking
        // entries.
        if (collectionBean.getCode() == 200) {
            this.activity.text1.setText("编辑");
            this.activity.isEditing = false;
            this.activity.line1.setVisibility(View.GONE);
            this.activity.loadPage(1);
        } else if (collectionBean.getCode() == -1) {
            // Logged in on another device: clear the token and go back to the splash screen
            ImageSaveUtils.put(this.activity, "token", "");
            Intent it = new Intent(this.activity, SplashActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
            // Back cannot return to screens that used the cleared token.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(it);
            ToastUtil.showCustomToast(this.activity, "账号在其他设备登录");
        } else {
            ToastUtil.showCustomToast(this.activity, "" + collectionBean.getMsg());
        }
    }
}
