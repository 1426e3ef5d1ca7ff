/*
 * Handles the reply to the request that sends a verification code for a phone-number change. The
 * body is parsed with JsonUtils.parseJson into LoadBean, and both outcomes only show the server's
 * msg. No code, -1 included, touches the token or leaves the screen, and onError only logs.
 */
package app.ui.listener

import android.util.Log
import com.example.businessvideotwo.bean.LoadBean
import com.example.businessvideotwo.ui.activity.SetPhoneActivity
import app.upload.core.listener.UploadListener
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import okhttp3.Call

/**
 * 修改手机号发送验证码回调
 *
 */
class SetPhoneCodeCallback(private val activity: SetPhoneActivity) :
    UploadListener() {

    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG", "手机验证码Exception~~~~~~~~    " + e.message)
    }

    override fun onResponse(response: String, id: Int) {
        Log.e("TAG", "手机验证码onResponse~~~~~~~~    $response")
        //解析json字符串
        val loadBean = JsonUtils.parseJson(response, LoadBean::class.java)
        if (loadBean.code == 200) {
            ToastUtil.showCustomToast(activity, "${loadBean.msg}")
        } else {
            ToastUtil.showCustomToast(activity, "${loadBean.msg}")
        }
    }
}
