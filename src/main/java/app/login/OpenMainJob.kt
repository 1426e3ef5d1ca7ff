/*
 * Suspending step run after login. It reads the saved token, asks NetService for the landing page
 * list, and opens MainActivity with or without the landing page. It then closes the quick-login
 * activity. Any failure is thrown to the caller.
 */
package app.login

import app.login3.LoginManager
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.MainActivity

class OpenMainJob {

    suspend fun run() {
        val sp = EApplication.getInstance().sp
        // A missing token reads as the empty default, and the cast throws if the stored value is
        // not a String.
        val token = sp.get("token", "") as String
        val res = NetService.getLandingPageList(token, "vivo")
        // Opens the main screen; openFrench is true only when code is 1 and data has at least one
        // entry.
        if (res.code == 1 && res.data.isNotEmpty()) {
            MainActivity.openWithFrench(true)
        } else {
            MainActivity.openWithFrench(false)
        }
        // Throws when quickLogin is null, after the main screen has been opened.
        LoginManager.quickLogin?.quitActivity() ?: throw IllegalStateException("quickLogin is null")
    }
}
