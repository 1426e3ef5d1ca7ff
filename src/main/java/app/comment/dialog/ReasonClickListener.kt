/*
 * Forwards the tapped TextView's text to the owning AgeSelectDialog as the chosen age.
 */
package app.comment.dialog

import android.view.View
import android.widget.TextView

class ReasonClickListener(private val owner: AgeSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.notifyAgeSelected((v as TextView).text.toString())
    }
}
