/*
 * Waits 500 ms, reads the OAID, then reports it through NetService.active with the fixed channel
 * "vivo" and this app's package name.
 */
package app.ui.listener

import android.util.Log
import app.net.NetService
import com.deviceid.oaid.helper.OaidHelper
import com.example.businessvideotwo.ui.activity.LoginActivity
import kotlinx.coroutines.delay

/**
主动上报
 */
suspend fun fetchOaid(activity: LoginActivity): Any? {
    return try {
        delay(500) //注意等待500毫秒再请求OAID
        val oaid = OaidHelper.getOaid()
        val packageName = activity.packageName
        NetService.active(oaid, "vivo", packageName)
    }catch (e:Exception){
        // On failure, the function returns the Int from Log.d, not null.
        Log.d("TAG", "the error is ${e.message}")
    }
}
