/*
 * Response handler for the user information screen's post. UploadCallback calls it on the main
 * thread with the body as a string, which is parsed into MyBean before the code is checked.
 * onError only logs.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.ui.activity.SplashActivity
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import app.ui.util.ToastUtil
import app.upload.core.listener.UploadListener
import app.util.ImageSaveUtils
import com.dralero.common_base.JsonUtils
import okhttp3.Call

// 用户信息回调
class UserImageUpdateCallback(private val activity: UserInformationActivity) : UploadListener() {
    /**
     * Called on the main thread for transport failures and non-2xx statuses; the screen keeps its
     * current data.
     */
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "用户信息Exception~~~~~~~~    " + e.message)
    }

    /**
     * Code 200 reloads the screen; -1 clears the stored token and restarts at the splash screen;
     * any other code shows the server's msg.
     */
    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "用户信息onResponse~~~~~~~~    $response")
        val bean: MyBean = JsonUtils.fromJson(response, MyBean::class.java)
        if (bean.code == 200) {
            activity.reload()
        } else if (bean.code == -1) {
            // Goes through the shared application store, the same one SessionLost.relogin writes,
            // so every token reader sees the token cleared.
            ImageSaveUtils.put(activity, "token", "")
            val intent = Intent(activity, SplashActivity::class.java)
            // CLEAR_TASK needs NEW_TASK and removes the whole back stack, so Back cannot return to
            // signed-in screens.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK //重要
            activity.startActivity(intent)
            ToastUtil.showCustomToast(activity, "账号在其他设备登录")
        } else {
            ToastUtil.showCustomToast(activity, "" + bean.msg)
        }
    }
}
