/*
 * Back button handler holding its MessageActivity; finishing it returns to the screen beneath the
 * message centre.
 */
package app.ui.listener

import android.view.View
import com.example.businessvideotwo.ui.activity.MessageActivity

/** Closes the message centre. */
class MessageBackClickListener(private val activity: MessageActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
