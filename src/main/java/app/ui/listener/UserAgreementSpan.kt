/*
 * Clickable text span that opens the user agreement page in AgreementActivity when tapped.
 */
package app.ui.listener

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.example.businessvideotwo.ui.activity.AgreementActivity

class UserAgreementSpan(private val color: Int) : ClickableSpan() {
	override fun onClick(widget: View) {
		AgreementActivity.start("用户协议", "https://service.example/api/user/userXIeYi")
	}

	override fun updateDrawState(ds: TextPaint) {
		// Uses the constructor color and drops the underline that clickable spans draw by default.
		ds.color = color
		ds.isUnderlineText = false
	}
}
