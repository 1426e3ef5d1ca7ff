/*
 * Flips LoginActivity's isAgree and copies the new value onto the agreement button, so the flag
 * and the checkbox always agree.
 */
package com.example.businessvideotwo.ui.listener

import android.view.View
import com.example.businessvideotwo.ui.activity.LoginActivity

/**
 * Ticks or unticks the agreement.
 */
class AgreementClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.isAgree = !activity.isAgree
        activity.binding.rbArgee.isChecked = activity.isAgree
    }
}
