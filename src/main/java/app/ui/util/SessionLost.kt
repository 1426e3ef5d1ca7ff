/*
 * Central handling of a lost session, callable from Kotlin and, through @JvmStatic, from Java as
 * SessionLost.relogin(context). It clears the stored token, restarts at the splash screen and
 * shows a toast.
 */
package app.ui.util

import android.content.Context
import android.content.Intent
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.SplashActivity

/** A -1 answer: the account signed in elsewhere. */
object SessionLost {
    @JvmStatic
    fun relogin(context: Context) {
        //清空本地的token
        EApplication.getInstance().sp.put("token", "")
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return into the ended session.
        context.startActivity(Intent(context, SplashActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        ToastUtil.showCustomToast(context, "账号在其他设备登录")
    }
}
