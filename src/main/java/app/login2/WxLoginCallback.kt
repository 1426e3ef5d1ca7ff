/*
 * Handles a WeChat authorization code by binding it through LoginManager on the IO dispatcher. On
 * success, it records init_binding, opens UserChoiceActivity with the same launchMode if init_info
 * was never saved, and finishes the binding screen. On failure, it only shows a Toast.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import app.login3.LoginManager
import com.evlavex.startup.BindingActivity
import com.evlavex.startup.UserChoiceActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a (String) -> Unit, an instance can be passed wherever a code callback is expected.
 */
class WxLoginCallback(
    private val activity: BindingActivity,
    private val launchMode: Boolean
) : (String) -> Unit {
    override fun invoke(code: String) {
        // The authorization code is a credential and is not written to the log
        Log.d("BindingActivity", "wxLogin: code received")
        // Launching on Main keeps the Toast and activity calls after withContext on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                LoginManager.wechatBind(code)
            }
            if (result) {
                Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show()
                // loginResultCoroutine reads this flag and, once it is true, hands the activity to
                // contextCallback instead of reopening binding.
                activity.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("init_binding", true)
                    .apply()
                if (!activity.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE)
                        .getBoolean("init_info", false)
                ) {
                    val intent = Intent(activity, UserChoiceActivity::class.java)
                    intent.putExtra("launchMode", launchMode)
                    activity.startActivity(intent)
                }
                // Binding finishes even when UserChoiceActivity starts, so that screen replaces
                // it.
                activity.finish()
            } else {
                // No flags change and the activity stays open.
                Toast.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
