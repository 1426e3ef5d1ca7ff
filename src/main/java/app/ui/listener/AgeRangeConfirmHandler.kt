/*
 * Confirm callback of the age-range wheel picker on the user-information screen. It puts the
 * picked text into the input field and queues a main-thread coroutine that sends the item's
 * position to the server. It then dismisses the dialog without waiting for that request.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.net.NetService
import com.example.businessvideotwo.application.EApplication
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AgeRangeConfirmHandler(private val activity: UserInformationActivity, private val dialog: WheelPickerDialog) : (String) -> Unit {
    override fun invoke(res: String) {
        //设置给input
        activity.binding.input.setText(res)
        // launch on Main only queues the block, so dialog.items and the request are handled after
        // dismiss has already been called.
        CoroutineScope(Dispatchers.Main).launch {
            val token = EApplication.getInstance().sp["token", ""] as String
            val ageRanges = dialog.items
            // The server takes a 1-based position: the first item sends 1, and text missing from
            // items sends 0.
            val ageRangeId = ageRanges.indexOf(res) + 1
            //向服务器发送消息
            NetService.editUserInfo(token, ageRangeId)
        }
        //消失
        dialog.dismiss()
    }
}
