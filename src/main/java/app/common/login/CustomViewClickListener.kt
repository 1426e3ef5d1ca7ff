/*
 * Handler for the custom view on the NetEase one-tap login page. It first closes the one-tap
 * activity through LoginManager.quickLogin, then starts LoginActivity. The new-task flag lets
 * startActivity work even when the given context is not an Activity.
 */
package app.common.login

import android.content.Context
import android.content.Intent
import android.view.View
import app.login3.LoginManager
import com.evlavex.startup.LoginActivity
import com.netease.nis.quicklogin.utils.LoginUiHelper

/**
 * "其他号码登录" on the one-tap page: closes it and opens the SMS login screen.
 */
object CustomViewClickListener : LoginUiHelper.CustomViewListener {
    override fun onClick(context: Context, view: View) {
        // With quickLogin null the close step is skipped, and the SMS login screen still opens.
        LoginManager.quickLogin?.quitActivity()
        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
