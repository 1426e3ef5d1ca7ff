package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.databinding.UserInfoBinding
import app.login2.launchIn
import app.login2.scopeOf
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import kotlinx.coroutines.Dispatchers

class SignatureConfirmHandler(private val activity: UserInformationActivity,
							  private val dialog: WheelPickerDialog) : (String) -> Unit {
	/**
	 * Shows the chosen signature at once, before the server call finishes.
	 */
	override fun invoke(option: String) {
		(activity.binding as UserInfoBinding).signature.setText(option)
		launchIn(scopeOf(Dispatchers.Main)) {
			dialog.updateListPositionCoroutine(option)
		}
		// The dismiss call does not wait for the launched call to finish.
		dialog.dismiss()
	}
}
