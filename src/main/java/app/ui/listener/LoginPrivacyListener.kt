/*
 * Handles the privacy dialog's two answers: refusing finishes the login activity, and agreeing
 * saves the "privacy" flag as true and starts OAID setup.
 */
package app.ui.listener

import app.comment.dialog.PrivacyDialog
import app.login2.createScope
import app.login2.launch
import com.deviceid.oaid.helper.OaidHelper
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.LoginActivity
import kotlinx.coroutines.Dispatchers

class LoginPrivacyListener(private val activity: LoginActivity) : PrivacyDialog.PrivacyListener {
	override fun onRefuse() {
		activity.finish()
	}

	override fun onAgree() {
		EApplication.getInstance().getSp().put("privacy", true)
		OaidHelper.init(activity.application)
		// Launched after the OaidHelper.init call, so fetchOaid runs on the main dispatcher with
		// the helper already set up.
		launch(createScope(Dispatchers.Main)) {
			fetchOaid(activity)
		}
	}
}
