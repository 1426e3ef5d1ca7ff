/*
 * Runs the phone-and-captcha login by checking both fields through LoginManager on the IO
 * dispatcher. On success, it either hands the activity to the shared callback or opens
 * BindingActivity, based on a stored flag.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.login3.LoginManager
import com.evlavex.startup.BindingActivity
import com.evlavex.startup.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loginResultCoroutine(activity: LoginActivity) {
    // Only the blocking check runs on IO, and the result comes back here for the Toast and
    // navigation.
    val result = withContext(Dispatchers.IO) {
        val phone = activity.edPhone.text.toString()
        val code = activity.edCode.text.toString()
        LoginManager.loginWithCaptcha(phone, code)
    }
    if (result) {
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show()
        // WxLoginCallback sets init_binding after a successful bind, and a missing key counts as
        // not bound.
        val isBinding = activity.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE)
            .getBoolean("init_binding", false)
        if (isBinding) {
            LoginManager.contextCallback?.invoke(activity)
        } else {
            val intent = Intent(activity, BindingActivity::class.java)
            intent.putExtra("launchMode", false)
            activity.startActivity(intent)
        }
        // Both success branches close the login screen, while on failure it stays open for a
        // retry.
        activity.finish()
    } else {
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show()
    }
}
