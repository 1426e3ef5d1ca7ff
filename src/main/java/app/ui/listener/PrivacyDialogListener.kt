/*
 * Reacts to the privacy dialog. Agreeing saves the privacy flag as true, initialises OaidHelper,
 * then requests the phone permission and calls fetchOaid. Refusing finishes the splash activity.
 */
package app.ui.listener

import app.comment.dialog.PrivacyDialog
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.SplashActivity
import com.deviceid.oaid.helper.OaidHelper

class PrivacyDialogListener(private val activity: SplashActivity) : PrivacyDialog.PrivacyListener {

    override fun onAgree() {
        EApplication.getInstance().sp.put("privacy", true)
        OaidHelper.init(activity.application)
        activity.requestPhonePermission()
        activity.fetchOaid()
    }

    override fun onRefuse() {
        activity.finish()
    }
}
