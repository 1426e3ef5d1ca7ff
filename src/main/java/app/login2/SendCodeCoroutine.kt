/*
 * Marks the tapped view as sent, then requests an SMS code for the entered phone on the IO
 * dispatcher.
 */
package app.login2

import android.view.View
import android.widget.TextView
import app.login3.LoginManager
import com.evlavex.startup.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendCodeCoroutine(v: View, activity: LoginActivity) {
    val tvCode = v as TextView
    tvCode.text = "已发送"
    withContext(Dispatchers.IO) {
        val phone = activity.edPhone.text.toString()
        // When loginService is null, no request is made, yet the label still reads sent.
        LoginManager.loginService?.requestSmsCode(phone)
    }
}
