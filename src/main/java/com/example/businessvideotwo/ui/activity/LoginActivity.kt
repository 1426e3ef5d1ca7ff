/*
 * Shows a login screen, or leaves at once for the main screen when a saved token exists. onCreate
 * checks the stored token first. If the token is empty, it shows a non-cancelable privacy dialog
 * unless the stored privacy flag is true. initView builds the agreement line with two clickable
 * spans and tints the icons, inputs, checkbox and button with one color. It then hands this
 * activity to the login, send-code and agreement click listeners, and onDestroy cancels and clears
 * countDownTimer.
 */
package com.example.businessvideotwo.ui.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.businessvideotwo.R
import com.example.businessvideotwo.application.EApplication
import app.ui.base.BaseBindingActivity
import com.example.businessvideotwo.databinding.ActivityLoginColorBinding
import app.comment.dialog.PrivacyDialog
import com.example.businessvideotwo.ui.listener.AgreementClickListener
import com.example.businessvideotwo.ui.listener.LoginClickListener
import app.ui.listener.LoginPrivacyListener
import app.ui.listener.PrivacyPolicySpan
import com.example.businessvideotwo.ui.listener.SendCodeListener
import app.ui.listener.UserAgreementSpan
import com.example.businessvideotwo.ui.viewmodel.LoginViewModel
import app.util.ImageSaveUtils

@Route(path = "/main/LoginActivity")
class LoginActivity : BaseBindingActivity<ActivityLoginColorBinding>(ActivityLoginColorBinding::inflate) {
    val viewModel: LoginViewModel by viewModels()

    /**
     * This is nullable so that onDestroy cancels a timer only if one was assigned.
     */
    var countDownTimer : CountDownTimer? = null
    var isActive = false
    var isAgree = false
    override fun initView() {
        //========================协议处理================
        val yellowColor = Color.parseColor("#ffa2d6bc")
        val colorStateList = ColorStateList.valueOf(yellowColor)

        // The trim predicate drops any leading or trailing character at or below the space code
        // point. The span offsets below index into the trimmed text.
        val fullText = "\u5df2\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u534f\u8bae\u300b\u548c\u300a\u9690\u79c1\u653f\u7b56\u300b".trim { it <= ' ' }
        val builder = SpannableStringBuilder(fullText)
        // These are fixed positions in fullText with exclusive ends. The user span covers indices
        // 6 to 11 and the privacy span covers 13 to 18, leaving index 12 unlinked. Changing the
        // text means recomputing all four.
        val userStart = 6
        val userEnd = 12    // 包含两个书名号
        val privacyStart = 13
        val privacyEnd = 19
        // 设置文本颜色和点击事件
        val userAgreementSpan = UserAgreementSpan(yellowColor)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge out of the span.
        builder.setSpan(userAgreementSpan, userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyAgreement = PrivacyPolicySpan(yellowColor)
        builder.setSpan(privacyAgreement, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod routes touches on the text to clickable spans; without it, taps on
        // the two spans would do nothing.
        binding.tvProctol.movementMethod = LinkMovementMethod.getInstance()
        binding.tvProctol.text = builder
        //======================控件颜色================
        binding.imgAppIcon.setImageResource(R.mipmap.app_icon)
        binding.ivLoginCapture.imageTintList = colorStateList
        binding.ivLoginPhone.imageTintList = colorStateList
        binding.ivLoginUser.imageTintList = colorStateList
        binding.tvAppDetail.setTextColor(colorStateList)
        binding.tvAppInfo.setTextColor(colorStateList)

        binding.textCode.setTextColor(yellowColor)//设置验证码字体颜色
        // The cast requires the layout to give textCode a GradientDrawable background and throws
        // ClassCastException otherwise. The stroke width of 2 is in pixels.
        val textCodeDraw = binding.textCode.background as GradientDrawable
        textCodeDraw.setStroke(2,yellowColor)

        // A new drawable replaces the login button's layout background, with a 16-pixel corner
        // radius.
        val btnDrawable = GradientDrawable().apply {
            setColor(yellowColor)
            cornerRadius = 16f
        }
        binding.btnLogin.background = btnDrawable


        ImageSaveUtils. setCursorColor(binding.editName, yellowColor)
        binding.editName.backgroundTintList = colorStateList
        ImageSaveUtils.setCursorColor(binding.editPhoneNumber, yellowColor)
        binding.editPhoneNumber.backgroundTintList = colorStateList
        ImageSaveUtils.setCursorColor(binding.editCode, yellowColor)
        binding.editCode.backgroundTintList = colorStateList
        binding.rbArgee.buttonTintList = colorStateList

        binding.btnLogin.setOnClickListener(LoginClickListener(this))//设置登录按钮点击事件
        binding.textCode.setOnClickListener(SendCodeListener(this))//设置验证码获取按钮点击事件
        binding.rbArgee.setOnClickListener(AgreementClickListener(this))//设置协议是否同意点击事件
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any non-empty stored token counts as logged in. The screen then routes to MainActivity
        // with openFrench set to false and finishes itself.
        if(EApplication.getInstance().sp.get("token","").toString()!="") {//检查是否登录了，如果登录了返回到主界面
            ARouter.getInstance().build("/main/MainActivity").withBoolean("openFrench",false).navigation()
            finish()
        }else{
            lifecycleScope.launchWhenCreated {
                val sp = EApplication.getInstance().sp
                // This defaults to false when nothing is stored. The local shadows the isAgree
                // field, which stays unchanged here.
                val isAgree = sp.get("privacy", false)
                if (isAgree !=true){
                    val dialog = PrivacyDialog(this@LoginActivity)
                    // Made non-cancelable, so back presses and outside touches do not dismiss it.
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.listener = LoginPrivacyListener(this@LoginActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.apply {
            cancel()
            // Cancelling stops any further tick or finish callbacks after destruction, and
            // clearing the field drops the reference.
            countDownTimer = null
        }
    }

}
