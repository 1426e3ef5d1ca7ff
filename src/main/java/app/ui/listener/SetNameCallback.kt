/*
 * Handles the server reply to a nickname change made on SetNameActivity. onResponse parses the
 * body into MyBean. Code 200 closes the screen. Code -1 overwrites the stored token and restarts
 * at the splash screen in a new task that replaces the current one. Any other code shows the
 * server's msg, and onError only logs, leaving the screen open.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.ui.activity.SetNameActivity
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.util.ImageSaveUtils
import okhttp3.Call

/**
 * 修改昵称
 *
 */
class SetNameCallback(private val activity: SetNameActivity) : UploadListener() {

    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "修改昵称Exception~~~~~~~~    " + e.message)
    }

    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "修改昵称onResponse~~~~~~~~    $response")
        val myBean = JsonUtils.fromJson(response, MyBean::class.java)
        when (myBean.code) {
            200 -> {
                activity.finish()
            }
            -1 -> {
                //清除token
                ImageSaveUtils.saveString(activity, "token", "")
                val intent = Intent(activity, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                ToastUtil.showCustomToast(activity, "账号在其他设备登录")
            }
            else -> {
                // The string template turns a null msg into the literal text "null".
                ToastUtil.showCustomToast(activity, "${myBean.msg}")
            }
        }
    }
}
