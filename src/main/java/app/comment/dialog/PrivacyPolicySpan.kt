/*
 * A clickable text span that opens AgreementActivity with the privacy policy title and address,
 * drawn in blue without an underline.
 */
package app.comment.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.example.businessvideotwo.ui.activity.AgreementActivity

class PrivacyPolicySpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // 跳转到隐私政策页面
        AgreementActivity.start(
            "隐私政策",
            "https://api.company.example/api/user/yinSiXIeYi"
        )
    }

    /**
     * super is not called, so the TextView's link color and default underline are never applied.
     */
    override fun updateDrawState(paint: TextPaint) {
        // 设置文本颜色为蓝色
        paint.color = Color.parseColor("#0000FF")
        // 设置不显示下划线
        paint.isUnderlineText = false
    }
}
