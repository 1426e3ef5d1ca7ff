/*
 * Reacts to AgeInputDialog payment results for VideoDetailVerActivity. On success it marks the
 * view model paid, shows a toast and sends the join request with the course id and the extraData
 * given at construction. Codes 1 and 2 show already-paid or failure toasts, and cancelling shows
 * its own toast.
 */
package app.ui.listener

import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity
import app.ui.util.ToastUtil
import app.comment.dialog.AgeInputDialog

/**
 * 支付监听器
 */
class VideoDetailPayListener(
    private val activity: VideoDetailVerActivity,
    private val extraData: String
) : AgeInputDialog.Listener {

    override fun onPaySuccess(code: Int) {
        // isPaid is set before joinRequest, so the request runs with the course already marked
        // paid.
        activity.viewModel.isPaid = true
        ToastUtil.showPayToast(activity, "支付成功")
        activity.joinRequest(activity.viewModel.courseId, extraData)

    }

    override fun showPayMessage(code: Int) {
        // Codes other than 1 and 2 show nothing.
        when (code) {
            1 -> ToastUtil.showCustomToast(activity, "报名费已经支付过了")
            2 -> ToastUtil.showCustomToast(activity, "支付失败！")
        }
    }

    override fun onCancel() {
        ToastUtil.showCustomToast(activity, "支付取消")
    }
}
