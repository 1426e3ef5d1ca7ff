/*
 * Wires the login module at application start. It fills LoginManager's shared fields: the WeChat
 * app id and API, the quick-login instance, the LoginService implementation, the theme colour and
 * the callback run after login. It also registers a receiver for WeChat's refresh broadcast and
 * initialises the OAID helper. AppLoginService implements LoginService by calling NetService, and
 * it saves or reads the token in EApplication's preferences. LoginManager's fields hold these
 * values only after init has run.
 */
package app.login3

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.login.OpenMainJob
import app.net.NetService
import com.deviceid.oaid.helper.OaidHelper
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.AgreementActivity
import com.example.businessvideotwo.ui.activity.MainActivity
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets up the login module's LoginManager at application start.
 */
object LoginSetup {
    const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    const val QUICK_LOGIN_BUSINESS_ID = "YOUR_QUICK_LOGIN_BUSINESS_ID"

    fun init(app: Application) {
        LoginManager.appId = WX_APP_ID
        // The true argument asks the WeChat SDK to check the app signature, and registerApp
        // registers the app id with WeChat before any request is sent.
        LoginManager.api = WXAPIFactory.createWXAPI(app, WX_APP_ID, true).apply { registerApp(WX_APP_ID) }
        val filter = IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
        // From API 33 a receiver registered at run time must declare whether it is exported.
        // RECEIVER_EXPORTED lets the broadcast sent by the WeChat app reach it.
        if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(WxRegisterReceiver(), filter, Context.RECEIVER_EXPORTED)
        else app.registerReceiver(WxRegisterReceiver(), filter)
        LoginManager.quickLogin = QuickLogin.getInstance().apply { init(app, QUICK_LOGIN_BUSINESS_ID) }
        LoginManager.loginService = AppLoginService(app)
        LoginManager.themeColor = "FF6A00"
        // Into the main screen, with the landing page when the server lists one.
        LoginManager.contextCallback = {
            CoroutineScope(Dispatchers.Main).launch {
                // Any exception thrown by the job falls back to opening the main screen without
                // the landing page.
                try {
                    OpenMainJob().run()
                } catch (e: Exception) {
                    MainActivity.openWithFrench(false)
                }
            }
        }
        OaidHelper.init(app)
    }
}

/**
 * The app's side of the login module, through NetService; a failed request counts as false.
 */
class AppLoginService(private val app: Application) : LoginService {
    /**
     * The token is read on each call, so a token saved by loginWithCaptcha is used afterwards. A
     * missing token becomes an empty string.
     */
    private fun token() = EApplication.getInstance().sp.get("token", "").toString()

    override suspend fun requestSmsCode(phone: String) {
        // Failures are swallowed, so the caller gets no signal whether the code was sent.
        runCatching { NetService.getCaptcha(phone) }
    }

    override suspend fun loginWithCaptcha(phone: String, captcha: String): Boolean = runCatching {
        val res = NetService.login("", phone, captcha, "vivo", app.packageName, "", OaidHelper.getOaid())
        // The token is saved only on code 1. If data or token is null, the call throws inside
        // runCatching, so the method returns false and nothing is saved.
        if (res.code == 1) EApplication.getInstance().sp.put("token", res.data!!.token!!)
        res.code == 1
    }.getOrDefault(false)

    override suspend fun bindWechat(code: String): Boolean =
        runCatching { NetService.wxBinding(token(), code, app.packageName).code == 1 }.getOrDefault(false)

    /**
     * Unlike the other requests, this one counts code 200 as success rather than 1.
     */
    override suspend fun saveUserName(context: Context, name: String): Boolean =
        runCatching { NetService.updateUserName(token(), name).code == 200 }.getOrDefault(false)

    override fun setLoginStyle(style: Int) {
    }

    override suspend fun saveUserChoice(context: Context, ageRangeId: Int, identityId: Int, educationId: Int): Boolean =
        runCatching { NetService.perfectUserInfo(token(), ageRangeId, identityId, educationId).code == 1 }.getOrDefault(false)

    /**
     * Type 1 opens the user agreement, and any other value opens the privacy policy.
     */
    override fun showProtocol(type: Int) {
        if (type == 1) AgreementActivity.start("用户协议", "https://service.example/api/user/userXIeYi")
        else AgreementActivity.start("隐私政策", "https://service.example/api/user/yinSiXIeYi")
    }
}
