/*
 * Process-wide singleton that holds the WeChat API handle, app id, callbacks and an optional
 * LoginService, and forwards each suspend login step to that service. Each forwarding method
 * returns false when loginService is null, so callers can't tell a missing service from a failed
 * call.
 */
package app.login3

import android.content.Context
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mm.opensdk.openapi.IWXAPI

object LoginManager {
    // 属性定义
    lateinit var api: IWXAPI
    /**
     * Read by WxRegisterReceiver when registering with WeChat.
     */
    var appId =  ""
    /**
     * Invoked by WxEventHandler with the auth code of a successful SendAuth response.
     */
    var codeCallback: ((String) -> Unit)? = null  // 回调设置为可变属性
    var contextCallback: ((Context) -> Unit)? = null
    var themeColor: String = "FFFFFF"
    var lastErrorCode: Int = -1
    var quickLogin: QuickLogin? = null
    var loginService: LoginService? = null

    suspend fun loginWithCaptcha(phone: String, captcha: String): Boolean {
        return loginService?.loginWithCaptcha(phone, captcha) ?: false
    }

    suspend fun userChoice(context: Context, ageRangeId: Int, identityId: Int, educationId: Int): Boolean {
        return loginService?.saveUserChoice(context,ageRangeId,identityId,educationId) ?: false
    }
    suspend fun userName(context: Context, name: String): Boolean {
        return loginService?.saveUserName(context,name) ?: false
    }

    suspend fun wechatBind(code: String): Boolean {
        return loginService?.bindWechat(code) ?: false
    }


}
