/*
 * Drives the resend countdown on SetPhoneActivity's code button, ticking every 1000 ms. Each tick
 * shows the whole seconds left, truncated, so 59,400 ms reads "59s". At the end the button's
 * background and text are restored and isCountingDown is cleared.
 */
package app.ui.listener

import android.os.CountDownTimer
import com.example.businessvideotwo.R
import com.example.businessvideotwo.ui.activity.SetPhoneActivity

/**
 * 修改手机号倒计时
 *
 */
class SetPhoneCountDownTimer(private val activity: SetPhoneActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        //倒计时结束
        //重置按钮UI状态
        activity.binding.codeButton.background = activity.resources.getDrawable(R.drawable.rect_radius15_3aaffe)
        activity.binding.codeButton.text = "重新获取"
        //重置标志位
        activity.isCountingDown = false
    }

    override fun onTick(millisUntilFinished: Long) {
        //倒计时中
        //更新按钮UI状态
        activity.binding.codeButton.text = "${millisUntilFinished / 1000}s"
    }
}
