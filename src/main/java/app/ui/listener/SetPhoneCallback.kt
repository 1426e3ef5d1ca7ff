/*
 * Handles the server reply to the phone-number change submitted from SetPhoneActivity, with the
 * same branches as the nickname callback. Code 200 closes the screen. Code -1 overwrites the
 * stored token and sends the user back to the splash screen, clearing the current task. Any other
 * code shows the server's msg, and onError only logs.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.ui.activity.SetPhoneActivity
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.util.ImageSaveUtils
import okhttp3.Call

/**
 * 修改手机号回调
 *
 */
class SetPhoneCallback(private val activity: SetPhoneActivity) : UploadListener() {
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "修改手机号Exception~~~~~~~~    " + e.message)
    }

    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "修改手机号onResponse~~~~~~~~    $response")
        //解析json字符串
        val myBean = JsonUtils.fromJson(response, MyBean::class.java)
        if (myBean.code == 200) {
            //手机号修改成功，关闭页面
            activity.finish()
        } else if (myBean.code==-1){
            //清除token
            ImageSaveUtils.saveString(activity, "token", "")
            // NEW_TASK combined with CLEAR_TASK removes every activity of the current task, so
            // Back cannot return to this screen after the restart.
            val intent = Intent(activity, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            ToastUtil.showCustomToast(activity, "账号在其他设备登录")
        } else {
            ToastUtil.showCustomToast(activity, "${myBean.msg}")
        }
    }
}
