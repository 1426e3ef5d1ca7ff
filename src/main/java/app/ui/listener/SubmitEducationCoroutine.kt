/*
 * Suspending extension that sends the chosen education entry to the profile API as its position in
 * the dialog's item list, signed with the stored token.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.net.NetService
import com.example.businessvideotwo.application.EApplication

suspend fun WheelPickerDialog.submitEducationCoroutine(res: String) {
    val token = EApplication.getInstance().sp["token",""] as String
    val rankList: List<String> = items
    // 1-based rank: the first item sends 1, and an unlisted value sends 0.
    val rank = rankList.indexOf(res) + 1
    NetService.editUserInfo(token, educationId = rank)
}
