/*
 * Registers LoginManager.appId with the WeChat API on any broadcast; api must already be
 * initialised.
 */
package app.login3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WxRegisterReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LoginManager.api.registerApp(LoginManager.appId)
    }
}
