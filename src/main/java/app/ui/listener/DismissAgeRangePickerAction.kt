/*
 * Function object given to the age-range picker as its no-argument cancel callback, closing that
 * dialog.
 */
package app.ui.listener

import app.comment.dialog.WheelPickerDialog

/**
 * Only dismisses the picker; nothing is sent or set.
 */
class DismissAgeRangePickerAction(private val dialog: WheelPickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }

}
