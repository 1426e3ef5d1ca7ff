/*
 * Backend contract that LoginManager forwards to: the suspend calls except requestSmsCode report
 * success as a Boolean, while setLoginStyle and showProtocol are synchronous.
 */
package app.login3

import android.content.Context

interface LoginService {
    suspend fun requestSmsCode(phone: String)
    suspend fun loginWithCaptcha(phone: String, captcha: String): Boolean
    suspend fun bindWechat(code:String): Boolean
    suspend fun saveUserName(context: Context, name: String): Boolean
    fun setLoginStyle(style:Int)
    fun showProtocol(type: Int)
    suspend fun saveUserChoice(context: Context,ageRangeId: Int, identityId: Int, educationId: Int): Boolean
}
