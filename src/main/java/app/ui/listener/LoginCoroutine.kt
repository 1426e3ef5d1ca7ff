/*
 * Logs in from LoginActivity's fields and then decides which main screen to open. loginFlow reads
 * the name, phone and code, gets the OAID and calls NetService.login. On code 1 it stores the
 * token and check flag, then launches tokenFlow. tokenFlow fetches the landing page list on IO and
 * opens MainActivity with or without the landing page before finishing the login screen. Any
 * exception in loginFlow becomes a generic toast.
 */
package app.ui.listener

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.deviceid.oaid.helper.OaidHelper
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.date.bean.LoginBackDate
import com.example.businessvideotwo.ui.activity.LoginActivity
import com.example.businessvideotwo.ui.activity.MainActivity
import app.ui.util.ToastUtil
import app.net.NetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * 登录请求流
 */
internal suspend fun LoginActivity.loginFlow() {

    try {
        val phone = binding.editPhoneNumber.text.toString()
        val code = binding.editCode.text.toString()
        val name = binding.editName.text.toString()

        // The OAID is sent along with the fixed channel "vivo" and the app's package name.
        val oaid: String = OaidHelper.getOaid()

        val date: LoginBackDate = NetService.login(
            name, phone, code, "vivo", packageName, "", oaid
        )

        // Only code 1 counts as success; every other code shows the server's msg.
        if (date.code == 1) {
            // If data or token is null, !! throws here and the catch below turns it into the
            // "登录异常" toast.
            val token: String = date.data?.token!!
            // Both values are written before the landing check starts, so the token is already
            // stored when tokenFlow runs.
            EApplication.getInstance().sp.put("token", token)
            EApplication.getInstance().sp.put("check", "1")

            // 启动 token 验证流，不阻塞主流程
            lifecycleScope.launch {
                // The launch is tied to lifecycleScope, so it is cancelled if the activity is
                // destroyed, and loginFlow returns without waiting for it.
                tokenFlow(date)
            }

        } else {
            ToastUtil.showCustomToast(this, ""+date.msg)
        }

    } catch (e: Exception) {
        Log.d("TAG","登录Exception~~~~~~~~    "+e.message)
        ToastUtil.showCustomToast(this, "登录异常")
    }

}


/**
 * 用户 token 验证流
 */
private suspend fun LoginActivity.tokenFlow(date: LoginBackDate) {
    flow {
        // A null token throws inside the flow, so the catch operator handles it.
        val token: String = date.data?.token!!
        // This request runs on Dispatchers.IO because of the flowOn below, while collect runs in
        // the caller's context.
        val response = NetService.getLandingPageList(token,"vivo")
        emit(response)
    }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            e.printStackTrace()
            // Any failure opens the main screen without the landing page; the login screen closes.
            MainActivity.openWithFrench(false)
            finish()
        }
        .collect { response ->
            if (response.code == 1 && response.data.isNotEmpty()) {
                // The landing page opens only when code is 1 and the list is non-empty. The
                // activity finishes either way.
                MainActivity.openWithFrench(true)
            } else {
                MainActivity.openWithFrench(false)
            }
            finish()
        }
}
