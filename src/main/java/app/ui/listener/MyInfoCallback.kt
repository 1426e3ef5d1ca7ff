/*
 * Handles the user-info reply for MainActivity by parsing the JSON into MyBean and branching on
 * its code. Code -1 clears the saved token and restarts at SplashActivity in a fresh task. Code
 * 200 stores list.type under "type_hy", and other codes show msg as a toast. There is no try here,
 * so a parse exception escapes onResponse.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.MyBean
import com.example.businessvideotwo.ui.activity.MainActivity
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.util.ImageSaveUtils
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.upload.core.listener.UploadListener
import okhttp3.Call

/**
 * 用户信息回调
 */
class MyInfoCallback(private val activity: MainActivity) : UploadListener() {
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "用户信息Exception~~~~~~~~    "+e.message)
    }
    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "用户信息onResponse~~~~~~~~    "+response)
        val data = JsonUtils.parse(response, MyBean::class.java)
        val code = data.code
        val msg = data.msg
        when (code) {
            -1 -> {
                ImageSaveUtils.put(activity, "token", "")
                // Clearing the task removes MainActivity from the back stack after the token is
                // wiped.
                val intent = Intent(activity,SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                ToastUtil.showCustomToast(activity,"账号在其他设备登录")
            }

            200 -> {
                val type = data.list.type
                // VideoDetailPlayerListener reads "type_hy" back and compares it with "会员", so
                // this stored value decides whether a trial limit applies; a null type is stored
                // as "null".
                ImageSaveUtils.put(activity,"type_hy",""+type)
            }

            else -> {
                ToastUtil.showCustomToast(activity,""+msg)
            }
        }
    }
}
