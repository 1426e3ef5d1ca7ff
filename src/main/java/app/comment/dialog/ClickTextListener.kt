/*
 * Forwards the tapped view's text to dialog.notifyAgeSelected; the cast throws unless the view is
 * a TextView.
 */
package app.comment.dialog

import android.view.View
import android.widget.TextView

/**
 * 统一处理文字点击事件
 */
class ClickTextListener(private val dialog: AgeSelectDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tv = v as TextView
        dialog.notifyAgeSelected(tv.text.toString())
    }
}
