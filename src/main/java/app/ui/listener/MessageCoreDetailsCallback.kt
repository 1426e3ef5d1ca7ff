/*
 * Fills the message-detail screen from the server reply to a detail request. onResponse parses the
 * body into MessageCoreDetailsBean. On code 200 it copies the title and creation time into text
 * views and renders the content through JsonUtils.setHtml. On -1 it overwrites the stored token
 * and restarts from the splash screen in a fresh task. On any other code it shows the server's
 * msg, and onError only logs.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.MessageCoreDetailsBean
import com.example.businessvideotwo.ui.activity.MessageCoreDetails
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.util.ImageSaveUtils
import okhttp3.Call

/**
 * 消息中心详情回调
 *
 */
class MessageCoreDetailsCallback(private val activity: MessageCoreDetails) :
    UploadListener() {
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "消息中心详情Exception~~~~~~~~    " + e.message)
    }

    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "消息中心详情onResponse~~~~~~~~    $response")
        //解析json字符串
        val messageCoreDetailsBean = JsonUtils.fromJson(
            response,
            MessageCoreDetailsBean::class.java
        )
        if (messageCoreDetailsBean.code == 200) {
            // list is used here as a single record; its title, create_time and content fill the
            // three views below.
            val list = messageCoreDetailsBean.list
            activity.binding.title.text = list.title
            activity.binding.createTime.text = list.create_time
            JsonUtils.setHtml(activity.binding.content, list.content)
        } else if (messageCoreDetailsBean.code == -1) {
            //清除token
            ImageSaveUtils.saveString(activity, "token", "")
            val intent = Intent(activity, SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            ToastUtil.showCustomToast(activity, "账号在其他设备登录")
        } else {
            ToastUtil.showCustomToast(activity, "${messageCoreDetailsBean.msg}")
        }
    }
}
