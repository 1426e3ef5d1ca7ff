/*
 * Like the other text listeners, it casts the clicked view to TextView and passes its text to
 * notifyAgeSelected.
 */
package app.comment.dialog

import android.view.View
import android.widget.TextView

class ClickTextListenerB(private val dialog: AgeSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        val tv = v as TextView
        dialog.notifyAgeSelected(tv.text.toString())
    }

}
