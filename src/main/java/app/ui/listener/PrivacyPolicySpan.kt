/*
 * Clickable text span that opens the privacy policy page in AgreementActivity when tapped.
 */
package app.ui.listener

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.example.businessvideotwo.ui.activity.AgreementActivity

class PrivacyPolicySpan(private val color: Int) : ClickableSpan() {
	override fun onClick(widget: View) {
		AgreementActivity.start("隐私政策", "https://service.example/api/user/yinSiXIeYi")
	}

	override fun updateDrawState(ds: TextPaint) {
		// Replaces the link's default color and underline with the passed-in color.
		ds.color = color
		ds.isUnderlineText = false
	}
}
