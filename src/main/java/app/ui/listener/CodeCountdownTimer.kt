/*
 * Counts down the wait before a new verification code on LoginActivity, one tick per second, then
 * restores the retry label and clears isActive.
 */
package app.ui.listener

import android.os.CountDownTimer
import com.example.businessvideotwo.ui.activity.LoginActivity

/**
 * 验证码倒计时器
 */
class CodeCountdownTimer(
    private val activity: LoginActivity,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 59,500 ms left shows "59s".
        activity.binding.textCode.text = "${millisUntilFinished / 1000}s"
    }

    override fun onFinish() {
        activity.binding.textCode.text = "重新获取"
        activity.isActive = false
    }
}
