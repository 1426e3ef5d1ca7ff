/*
 * Builds a consent dialog from a layout. onCreate fills the notice text with two clickable spans
 * and wires the agree and refuse views to click listeners, each given this dialog. Callers
 * register a PrivacyListener through setListener, and its interface declares one callback for each
 * choice.
 */
package app.comment.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.ui.listener.PrivacyPolicySpan
import app.ui.listener.UserAgreementSpan
import com.example.businessvideotwo.R

class PrivacyDialog(private val mContext: Context):Dialog(mContext) {


    /**
     * JvmField exposes it to Java as a plain public field beside the setter.
     */
    @JvmField var listener: PrivacyListener? = null

    fun setListener(listener: PrivacyListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建自定义布局
        val layout = View.inflate(mContext, R.layout.dialog_privacy, null)
        val argeeTxt = layout.findViewById<TextView>(R.id.argee)

        // The span offsets below count into this trimmed text, so an edit before the bracketed
        // titles shifts which characters become clickable.
        val spannableString = SpannableStringBuilder("感谢您选择我们优职学APP！我们非常重视您的个人信息个人信息和隐私保护。为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》和《隐私政策》内所有条款，尤其是：1.我们对您的个人信息的收集/使用/保存等规则条款,以及您的用户权利等条款；2.约定我们的限制责任、免责条款；3.其他底部横线或加粗标识的重要条款。\n如您对以上协议有任何疑问，可通过客户咨询或发邮件至contact@company.example与我们联系。\n您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务！".trim { it <= ' ' })

        // 《用户协议》和《隐私政策》设为可点击
        spannableString.setSpan(UserAgreementSpan(Color.BLUE), 68, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both ranges are end-exclusive and six characters long, with one character between them.
        spannableString.setSpan(PrivacyPolicySpan(Color.BLUE), 75, 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val txt = layout.findViewById<TextView>(R.id.tv_privacy_txt)

        // Without LinkMovementMethod, taps on the text never reach the spans' onClick.
        txt.movementMethod = LinkMovementMethod.getInstance()

        txt.text = spannableString
        // Fully transparent, so a tapped span shows no highlight box.
        txt.highlightColor = Color.parseColor("#00000000")


        // 绑定点击事件回调
        argeeTxt.setOnClickListener(PrivacyAgreeClickListener(this))
        val disArgeeTxt = layout.findViewById<TextView>(R.id.disargee)
        disArgeeTxt.setOnClickListener(PrivacyRefuseClickListener(this))

        // 加载布局到 dialog
        setContentView(layout)

    }

    /**
     * 定义回调接口
     */
    interface PrivacyListener {
        fun onAgree()
        fun onRefuse()
    }


}
