/*
 * Handles the server reply to an agreement request for AgreementActivity by parsing the JSON into
 * AgreementBean and branching on its code. Code -1 clears the saved token and restarts at
 * SplashActivity in a fresh task. Code 200 renders the returned content as HTML in the activity's
 * text view, and any other code shows msg as a toast. Transport errors are only logged.
 */
package app.ui.listener

import android.content.Intent
import android.util.Log
import com.example.businessvideotwo.bean.AgreementBean
import com.example.businessvideotwo.ui.activity.AgreementActivity
import com.example.businessvideotwo.ui.activity.SplashActivity
import app.util.ImageSaveUtils
import com.dralero.common_base.JsonUtils
import app.ui.util.ToastUtil
import app.upload.core.listener.UploadListener
import okhttp3.Call

/**
 * 协议回调
 */
class AgreementCallback(private val activity: AgreementActivity) : UploadListener() {
    override fun onError(call: Call, e: Exception, id: Int) {
        Log.e("TAG",""+activity.titleName+"Exception~~~~~~~~    "+e.message)
    }
    override fun onResponse(response: String, id: Int) {
        Log.e("TAG",""+activity.titleName+"onResponse~~~~~~~~    "+response)
        try {
            // Any exception from parsing or from the branches below lands in the empty catch, so
            // nothing is shown to the user.
            val data = JsonUtils.parse(response, AgreementBean::class.java)
            val code = data.code
            val msg = data.msg
            when (code) {
                -1 -> {
                    ImageSaveUtils.put(activity, "token", "")
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot
                    // return to this screen after the token is cleared.
                    val intent = Intent(activity,SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    activity.startActivity(intent)
                    ToastUtil.showCustomToast(activity,"账号在其他设备登录")
                }

                200 -> {
                    val content = data.list.content
                    JsonUtils.setHtmlText(activity.binding.text,content)  //用html格式显示文本内容
                }

                else -> {
                    // Prefixing "" turns a null msg into the text "null".
                    ToastUtil.showCustomToast(activity,""+msg)
                }
            }
        }catch (e: Exception){

        }
    }
}
