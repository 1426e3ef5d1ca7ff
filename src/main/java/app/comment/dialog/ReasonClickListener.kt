package app.comment.dialog

import android.view.View
import android.widget.TextView

class ReasonClickListener(private val owner: AgeSelectDialog) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The cast throws unless the clicked view is a TextView; its label is reported.
        owner.notifyAgeSelected((p0 as TextView).text.toString())
    }
}
