/*
 * Receives the result of the NetEase quick-login token request on the splash screen. A token
 * failure opens LoginActivity. A success exchanges both tokens with the backend through
 * NetService.quickLogin on a main-thread coroutine and stores the returned app token. It then
 * either hands control to LoginManager.contextCallback or opens BindingActivity and closes the
 * quick-login page.
 */
package app.ui.listener

import android.content.Context
import android.content.Intent
import android.util.Log
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.date.bean.Token
import com.example.businessvideotwo.ui.activity.SplashActivity
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.evlavex.startup.BindingActivity
import com.evlavex.startup.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.util.ToastUtil
import app.login3.LoginManager

class SplashLoginListener(private val activity: SplashActivity) : QuickLoginTokenListener() {
    override fun onGetTokenError(accessToken: String?, errorMsg: String?) {
        Log.e("登录失败", "易盾token$accessToken"+"错误信息"+errorMsg)
        activity.startActivity(
            Intent(
                activity,
                LoginActivity::class.java
            )
        )
    }

    override fun onGetTokenSuccess(token: String, accessToken: String) {
        // 令牌不写入日志
        Log.d("登录成功", "易盾token获取成功")
        CoroutineScope(Dispatchers.Main).launch {
            val result = NetService.quickLogin(
                token,
                accessToken,
                "vivo",
                activity.packageName
            )
            // This backend reports success as code 1, not the 200 the other callbacks check; any
            // other code shows msg and stops here.
            if (result.code != 1) {
                ToastUtil.showShortToast(activity, result.msg)
                return@launch
            }
            // If data is null or its token is null, the !! below throws inside the coroutine, and
            // nothing is stored or opened.
            val data = result.data as Token?
            EApplication.getInstance().sp.put(
                "token",
                data?.token!!
            )
            // When init_binding is set in EVLAVEX_START, binding is skipped and
            // LoginManager.contextCallback takes over.
            if (activity.getSharedPreferences(
                    "EVLAVEX_START",
                    Context.MODE_PRIVATE
                ).getBoolean("init_binding", false)
            ) {
                // When contextCallback is null, nothing is invoked and the coroutine still
                // returns, leaving the splash screen as is.
                LoginManager.contextCallback?.invoke(activity)
                return@launch
            }
            val intent =
                Intent(activity, BindingActivity::class.java)
            intent.putExtra("launchMode", false)
            activity.startActivity(intent)
            // BindingActivity has already been started when this runs, so a null quickLogin throws
            // only after that navigation.
            LoginManager.quickLogin?.quitActivity() ?: throw IllegalStateException("quickLogin is null")
        }

    }
}
