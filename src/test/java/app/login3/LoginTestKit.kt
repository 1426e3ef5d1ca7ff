/*
 * Helpers shared by the login tests. They read app state: the token in app.sp, the start-up flags,
 * the latest toast and the next activity started. They also drive server steps inside runBlocking,
 * so each call returns only after its suspending calls finish. login requests an SMS code, reads
 * it back from server.StubServer and signs in with it, and check fails if that sign-in returns
 * false. payFee creates an order and marks it paid on the same server.
 */
package app.login3

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.net.NetService
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Test helpers for the start-up and login screens. */
object LoginTestKit {
    val app: EApplication get() = ApplicationProvider.getApplicationContext()

    /** The text of the last toast, plain or the app's custom one. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    /**
     * The default is an empty string, so a missing token reads as "" rather than null.
     */
    fun token(): String = app.sp.get("token", "").toString()

    /** Logs in through the app's login service with a code from the stand-in server. */
    fun login(phone: String): String = runBlocking {
        LoginManager.loginService!!.requestSmsCode(phone)
        check(LoginManager.loginWithCaptcha(phone, server.StubServer.lastCode(phone)))
        token()
    }

    /** Pays a video's sign-up fee: an order through NetService, paid as only a test may pay it. */
    fun payFee(token: String, videoId: String) = runBlocking {
        NetService.createWXPayOrder(token, "18-30岁", videoId, "wxpay", app.packageName, 0, 1)
        server.StubServer.payOrder(server.StubServer.lastOrder())
    }

    /**
     * The same preferences file the tests use to set flags such as init_binding and read
     * init_info.
     */
    fun startFlags(): android.content.SharedPreferences = app.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE)

    /** The class name of the next activity started, from anywhere in the app. */
    fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className
}
