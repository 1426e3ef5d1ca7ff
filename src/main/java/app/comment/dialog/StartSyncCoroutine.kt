/*
 * Pays for an AgeInputDialog's sign-up through Alipay, reading age, courseId, dateId and payType
 * from the dialog and reporting the outcome through its callbacks.
 */
package app.comment.dialog

import app.net.NetService
import app.ui.util.ToastUtil
import com.alipay.sdk.app.PayTask
import com.example.businessvideotwo.application.EApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Alipay twin of wechatPay: order by the order type, then the Alipay SDK; 9000 paid, 6001 cancelled. */
suspend fun aliPay(dialog: AgeInputDialog) {
    try {
        val token = EApplication.getInstance().sp.get("token", "") as String
        val response = NetService.createAliPayOrder(token, dialog.age, dialog.courseId.toString(), "alipay",
            dialog.activity.packageName, dialog.dateId, dialog.payType)
        // Here code 1 means the order was made, and response.data.orderInfo is the string handed
        // to the SDK.
        if (response.code == 1) {
            // payV2 runs on IO, off the main thread, and its result map is handled back on the
            // caller's dispatcher.
            val result = withContext(Dispatchers.IO) { PayTask(dialog.activity).payV2(response.data.orderInfo, true) }
            when (result["resultStatus"]) {
                "9000" -> dialog.onPaySuccess()
                "6001" -> dialog.onCancel()
                else -> dialog.notifyResult(2)
            }
        } else {
            ToastUtil.showCustomToast(dialog.context, response.msg)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any thrown error, including a failed order request, reports code 1.
        dialog.notifyResult(1)
    }
}
