/*
 * Age-selection callback for landing page V. It records the age in the view model, then branches
 * on the dialog's ageLabel and the view model's needPay flag. The video and page ids are passed to
 * the fee dialog.
 */
package app.ui.listener

import app.comment.dialog.AgeInputDialog
import app.comment.dialog.AgeSelectDialog
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity

/**
 * Age chosen on landing page V: under age reports the minor and keeps the dialog open; otherwise
 * the fee dialog when the fee is unpaid, else the sign-up.
 */
class ApplyAgeListener(
    private val activity: FrenchWindowVActivity,
    private val dialog: AgeSelectDialog,
    private val videoId: Int,
    private val pageId: Int
) : AgeSelectDialog.OnAgeSelectedListener {
    override fun onAgeSelected(age: String) {
        val viewModel = activity.viewModel
        // The age is stored before any branch, so the under-age path also leaves it in the view
        // model.
        viewModel.ageRange = age
        if (age == dialog.ageLabel) {
            viewModel.reportMinor(age)
            return
        }
        dialog.dismiss()
        if (viewModel.needPay) {
            val payDialog = AgeInputDialog(activity, activity)
            payDialog.courseId = videoId
            payDialog.dateId = pageId
            payDialog.payType = 1
            payDialog.setAge(age)
            payDialog.show()
        } else {
            activity.showApplyResult(false)
        }
    }
}
