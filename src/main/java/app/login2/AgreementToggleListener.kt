/*
 * Click handler for the login screen's agreement RadioButton. It keeps the checked state driven by
 * the activity's agreed flag, so a second tap can uncheck it.
 */
package app.login2

import android.view.View
import android.widget.RadioButton
import com.evlavex.startup.LoginActivity

class AgreementToggleListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val wasAgreed = activity.agreed
        // Flips activity.agreed and mirrors the new value into the clicked RadioButton.
        activity.agreed = !wasAgreed
        (v as RadioButton).isChecked = !wasAgreed
    }
}
