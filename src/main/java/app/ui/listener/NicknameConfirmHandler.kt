package app.ui.listener

import app.comment.dialog.WheelPickerDialog
import app.databinding.UserInfoBinding
import app.login2.launchIn
import app.login2.scopeOf
import com.example.businessvideotwo.ui.activity.UserInformationActivity
import kotlinx.coroutines.Dispatchers

class NicknameConfirmHandler(private val activity: UserInformationActivity,
							 private val dialog: WheelPickerDialog) : (String) -> Unit {
	/**
	 * Shows the chosen nickname at once, before the server call finishes.
	 */
	override fun invoke(option: String) {
		(activity.binding as UserInfoBinding).nickname.setText(option)
		launchIn(scopeOf(Dispatchers.Main)) {
			dialog.submitRankCoroutine(option)
		}
		// The dismiss call does not wait for the launched call to finish.
		dialog.dismiss()
	}
}
