/*
 * Cancel callback of the education picker, which closes the WheelPickerDialog it was built with.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog

/**
 * Callback with no arguments that only dismisses the dialog.
 */
class DismissEducationPickerAction(private val dialog: WheelPickerDialog) : () -> Unit {
	override fun invoke() {
		dialog.dismiss()
	}
}
