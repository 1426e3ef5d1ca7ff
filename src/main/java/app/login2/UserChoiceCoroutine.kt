/*
 * Saves the entered name and three profile choices through LoginManager. On success, it records
 * init_info and closes the activity.
 */
package app.login2

import android.content.Context
import android.widget.EditText
import app.login3.LoginManager
import com.evlavex.startup.UserChoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun userChoiceCoroutine(
    activity: UserChoiceActivity,
    nameEdit: EditText,
    ageIndex: Ref.IntRef,
    professionIndex: Ref.IntRef,
    educationIndex: Ref.IntRef,
    launchMode: Boolean
) {
    withContext(Dispatchers.Main) {
        LoginManager.userName(activity, nameEdit.text.toString())
        // The Ref indices are zero-based and each is sent plus one, so a first-row choice of 0
        // becomes 1.
        val success = LoginManager.userChoice(
            activity,
            ageIndex.element + 1,
            professionIndex.element + 1,
            educationIndex.element + 1
        )
        // On failure nothing is saved and the screen stays open.
        if (success) {
            // WxLoginCallback reads init_info, and once it is true, later binds skip the profile
            // screen.
            activity.getSharedPreferences("EVLAVEX_START", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("init_info", true)
                .apply()
            // When launchMode is false, contextCallback receives the activity before it finishes.
            if (!launchMode) {
                LoginManager.contextCallback?.invoke(activity)
            }
            activity.finish()
        }
    }
}
