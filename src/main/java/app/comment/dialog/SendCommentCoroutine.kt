/*
 * Suspend block run with a WriteCommentDialog and the text to send; a non-null replyId posts a
 * reply to that comment, otherwise a new comment goes to videoId.
 */
package app.comment.dialog

import app.net.NetService
import app.ui.util.ToastUtil
import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.CoroutineScope

/** Posts the written comment (api/index/pinLun) or reply (api/index/huiFu); on success tells the listener and closes. */
class SendCommentCoroutine(private val dialog: WriteCommentDialog, private val text: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val token = EApplication.getInstance().sp.get("token", "") as String
            val replyId = dialog.replyId
            val resp = if (replyId != null) NetService.postCommentReply(token, text, "", replyId)
            else NetService.postVideoComment(token, dialog.videoId ?: "", text, "")
            // The server's message is shown for every response, but only code 200 closes the
            // dialog.
            ToastUtil.showCustomToast(dialog.requireContext(), resp.msg)
            if (resp.code == 200) {
                dialog.listener?.onSend()
                dialog.dismiss()
            }
        } catch (ex: Exception) {
            // A failed request is only printed; no toast appears and the dialog stays open.
            ex.printStackTrace()
        }
    }
}
