/*
 * On a tap, marks the activity's isActive, starts a 60 000 ms CodeCountdownTimer stored on the
 * activity, and launches sendSmsCodeCoroutine in the activity's lifecycle scope.
 */
package com.example.businessvideotwo.ui.listener

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ui.listener.CodeCountdownTimer
import app.ui.listener.sendSmsCodeCoroutine
import com.example.businessvideotwo.ui.activity.LoginActivity
import kotlinx.coroutines.launch

/**
 * Sends the SMS code and counts down 60 s on the button; taps during the countdown do nothing.
 */
class SendCodeListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Once isActive is set below, every tap returns here until something resets it.
        if (activity.isActive) return
        if (activity.binding.editPhoneNumber.text.isBlank()) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        // The flag is set before the timer and the send, so a quick second tap cannot start a
        // second countdown or send a second code.
        activity.isActive = true
        activity.countDownTimer = CodeCountdownTimer(activity, 60000).start()
        activity.lifecycleScope.launch { activity.sendSmsCodeCoroutine() }
    }
}
