/*
 * Suspending extension that saves the chosen identity as its 1-based position in the dialog's
 * items, passed as editUserInfo's third argument with the other fields null.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.net.NetService
import com.example.businessvideotwo.application.EApplication

internal suspend fun WheelPickerDialog.submitIdentityCoroutine(item: String) {
	val token = EApplication.getInstance().getSp().get("token", "") as String
	// Sends a 1-based position: index 2 becomes 3, and an unknown item becomes 0.
	NetService.editUserInfo(token, null, this.items.indexOf(item) + 1, null)
}
