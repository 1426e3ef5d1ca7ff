package app.login2

import android.view.View
import android.widget.RadioButton
import com.evlavex.startup.LoginActivity

class PasswordToggleListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val isVisible = activity.hasLaunched
        // Flips activity.hasLaunched and mirrors the new value into the clicked RadioButton.
        activity.hasLaunched = !isVisible
        (v as RadioButton).isChecked = !isVisible
    }
}
