/*
 * Cancel callback of the identity picker, holding the dialog it closes; nothing is sent or
 * changed.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog

/**
 * Function object that dismisses the given picker dialog when invoked.
 */
class DismissIdentityPickerAction(private val dialog: WheelPickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
