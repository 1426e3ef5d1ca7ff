/*
 * Handles the server reply to the account-cancellation request sent from the settings screen.
 * onResponse parses the body into BeanBean and branches on its code. Code 200 wipes the stored
 * token and the application store, then returns to the splash screen. Code -1 wipes only the token
 * and also returns there. Any other code shows the server's msg. onError only logs, so a failed
 * request leaves the user on the settings screen without feedback.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.bean.BeanBean
import com.example.businessvideotwo.ui.activity.SetUpActivity
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.util.ImageSaveUtils
import okhttp3.Call

/**
 * 注销回调
 *
 */
class LogoutCallback(private val activity: SetUpActivity) : UploadListener() {
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "注销Exception~~~~~~~~    " + e.message)
    }

    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "注销onResponse~~~~~~~~    $response")
        //解析json字符串
        val beanBean = JsonUtils.fromJson(response, BeanBean::class.java)
        when (beanBean.code) {
            //成功回调
            200 -> {
                //清除token
                ImageSaveUtils.saveString(activity, "token", "")
                val sp = EApplication.getInstance().sp
                //清空内存缓存
                sp.cache.clear()
                //清空本地存储
                sp.getPrefs().edit().clear().commit()
                // NEW_TASK together with CLEAR_TASK drops every activity of the current task, so
                // Back cannot return to settings.
                val intent = Intent(activity, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                ToastUtil.showCustomToast(activity, "注销成功")
            }
            //登录过期 token失效  在其他设备登录产生
            -1 -> {
                //清除token
                ImageSaveUtils.saveString(activity, "token", "")
                // Unlike the 200 branch, this branch leaves the application store and its cache
                // untouched.
                val intent = Intent(activity, SplashActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                ToastUtil.showCustomToast(activity, "账号在其他设备登录")
            }
            //失败回调
            else -> {
                ToastUtil.showCustomToast(activity, "${beanBean.msg}")
            }
        }
    }
}
