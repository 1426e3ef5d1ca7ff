package app.login3

import android.content.Context

/**
 * LoginManager forwards to this; with no implementation set, its Boolean calls return false.
 */
interface LoginService {
    suspend fun requestSmsCode(phone: String)
    suspend fun loginWithCaptcha(phone: String, captcha: String): Boolean
    suspend fun bindWechat(code:String): Boolean
    suspend fun showUserName(context: Context, maskNumber: String): Boolean
    fun setLoginStyle(style:Int)
    fun showProtocol(type: Int)
    suspend fun showChoiceDialog(context: Context,show1: Int, show2: Int, show3: Int): Boolean
}
