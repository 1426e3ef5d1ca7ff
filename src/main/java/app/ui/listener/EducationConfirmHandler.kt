/*
 * Confirm callback of the education picker. It writes the choice into the nickname field and hands
 * the server update to the dialog's submitEducationCoroutine in a new main-thread scope. It then
 * dismisses the dialog.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.login2.createScope
import app.login2.launch
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import kotlinx.coroutines.Dispatchers

class EducationConfirmHandler(private val activity: UserInformationActivity,
							 private val dialog: WheelPickerDialog) : (String) -> Unit {
	/**
	 * Shows the chosen nickname at once, before the server call finishes.
	 */
	override fun invoke(option: String) {
		activity.binding.nickname.setText(option)
		launch(createScope(Dispatchers.Main)) {
			dialog.submitEducationCoroutine(option)
		}
		// The dismiss call does not wait for the launched call to finish.
		dialog.dismiss()
	}
}
