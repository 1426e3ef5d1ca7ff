package app.ui.listener

import android.util.Log
import app.comment.dialog.AgeInputDialog
import app.comment.dialog.RequestDialog
import com.example.businessvideotwo.date.bean.LoadingPageDate
import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity

class PayDialogAction(
    private val activity: FrenchWindowTActivity,
    private val date: LoadingPageDate,
    private val position: Int,
    private val dialog: RequestDialog
) : () -> Unit {
    /**
     * A user who still owes the sign-up fee gets the pay dialog for this item, everyone else signs
     * up at once. The request dialog closes either way.
     */
    override fun invoke() {
        val id = date.id
        if (activity.viewModel.needPay) {
            val dialog = AgeInputDialog(activity, activity)
            Log.d("payDialog", "the --$position")
            dialog.courseId = position
            dialog.setAge("")
            dialog.activity = activity
            dialog.dateId = id
            dialog.payType = 1
            dialog.show()
        } else {
            activity.showApplyDialog(false)
        }
        dialog.dismiss()
    }

}
