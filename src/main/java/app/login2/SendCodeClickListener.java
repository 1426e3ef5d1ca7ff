/*
 * Click handler that asks for a verification code. After the agreement flag and a non-blank phone
 * field pass, it launches sendCodeCoroutine on a main-dispatcher scope.
 */
package app.login2;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.evlavex.startup.LoginActivity;

import kotlinx.coroutines.Dispatchers;

import kotlin.text.StringsKt;

/**
 * 点击获取验证码
 */
public final class SendCodeClickListener implements View.OnClickListener {

    /** 挂载的Activity */
    public final LoginActivity activity;

    public SendCodeClickListener(LoginActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {

        // Nothing is sent until agreed is true. Until then a toast is shown instead.
        if (!activity.getAgreed()) {

            Toast.makeText(activity, "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u7528\u6237\u534f\u8bae", Toast.LENGTH_SHORT).show();

            return;

        }

        Editable text = activity.getEdPhone().getText();

        // Only the phone is checked here; the code field is not read before sending.
        if (StringsKt.isBlank(text)) {

            Toast.makeText(activity, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", Toast.LENGTH_SHORT).show();

            return;

        }

        // The clicked view is passed to sendCodeCoroutine as its first argument, ahead of the
        // activity and the continuation.
        CoroutineUtilsKt.launch(CoroutineUtilsKt.createScope(Dispatchers.getMain()), (scope, continuation) -> SendCodeCoroutineKt.sendCodeCoroutine(view, activity, continuation));

    }

}
