/*
 * Requests an SMS code for the phone number typed on the login screen and shows the server's
 * message as a toast; any exception is only logged.
 */
package app.ui.listener

import android.util.Log
import app.net.NetService
import app.ui.util.ToastUtil
import com.example.businessvideotwo.ui.activity.LoginActivity

private const val TAG = "TAG"

internal suspend fun LoginActivity.sendSmsCodeCoroutine() {
	try {
		val phone = binding.editPhoneNumber.text.toString()
		val response = NetService.getCaptcha(phone)
		val msg = response.msg
		// Both branches show the server's msg text; a null msg shows as "null".
		if (response.code == 200) {
			ToastUtil.showCustomToast(this, "${response.msg}")
		} else {
			ToastUtil.showCustomToast(this, "$msg")
		}
	} catch (e: Exception) {
		Log.d(TAG, "手机验证码Exception~~   ${e.message}")
	}
}
