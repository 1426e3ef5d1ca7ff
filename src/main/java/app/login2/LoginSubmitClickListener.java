/*
 * Click handler for the login submit button. It reads the agreement flag and the phone and code
 * fields of the attached LoginActivity. Only when all of them pass does it launch
 * loginResultCoroutine on a main-dispatcher scope, passing that same activity.
 */
package app.login2;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.evlavex.startup.LoginActivity;

import kotlinx.coroutines.Dispatchers;

import kotlin.text.StringsKt;

public final class LoginSubmitClickListener implements View.OnClickListener {

    /** 所挂载的Activity */
    public final LoginActivity activity;

    /**
     * 构造
     *
     * @param activity LoginActivity
     */
    public LoginSubmitClickListener(LoginActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {

        // The checks run in this order: agreed, then phone, then code. The first one that
        // fails shows its toast and stops the submit.
        if (!activity.getAgreed()) {

            Toast.makeText(activity, "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae", Toast.LENGTH_SHORT).show();

            return;

        }

        Editable text = activity.getEdPhone().getText();

        // isBlank treats whitespace-only input as empty, so a phone of only spaces stops the
        // submit just like an empty field.
        if (StringsKt.isBlank(text)) {

            Toast.makeText(activity, "\u8bf7\u586b\u5199\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();

            return;

        }

        Editable codeText = activity.getEdCode().getText();

        if (StringsKt.isBlank(codeText)) {

            Toast.makeText(activity, "\u8bf7\u586b\u5199\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();

            return;

        }

        // The lambda ignores its scope argument and forwards only the activity and the
        // continuation.
        CoroutineUtilsKt.launch(CoroutineUtilsKt.createScope(Dispatchers.getMain()), (scope, continuation) -> LoginResultCoroutineKt.loginResultCoroutine(activity, continuation));

    }

}
