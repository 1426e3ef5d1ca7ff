package app.login

import app.login3.LoginManager
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.MainActivity

class TokenCheckJob {

    suspend fun run() {
        val sp = EApplication.getInstance().sp
        val token = sp.get("token", "") as String
        val res = NetService.getLandingPageList(token, "vivo")
        // openFrench is true only when code is 1 and data has at least one entry; any other
        // response sets it false.
        if (res.code == 1 && res.data.isNotEmpty()) {
            MainActivity.openFrench = true
        } else {
            MainActivity.openFrench = false
        }
        // Throws when quickLogin is null, after openFrench has already been set.
        LoginManager.quickLogin?.quitActivity() ?: throw IllegalStateException("quickLogin is null")
    }
}
