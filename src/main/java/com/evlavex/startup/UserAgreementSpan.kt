/*
 * Clickable span drawn in the theme color with no underline; a click asks LoginManager's login
 * service, if one is set, to show protocol 1.
 */
package com.evlavex.startup

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.login3.LoginManager

class UserAgreementSpan : ClickableSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = Color.parseColor("#" + LoginManager.themeColor)
        paint.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        LoginManager.run {
            loginService?.showProtocol(1)
        }
    }
}
