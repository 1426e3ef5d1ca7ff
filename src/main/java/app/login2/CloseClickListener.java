/*
 * Click handler that closes the LoginActivity it was given: every click calls finish on that
 * activity, with no checks first.
 */
package app.login2;

import android.view.View;

import com.evlavex.startup.LoginActivity;

/**
 * 点击关闭
 */
public final class CloseClickListener implements View.OnClickListener {

    /** 所挂载的Activity */
    public final LoginActivity activity;

    public CloseClickListener(LoginActivity activity) {

        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {

        activity.finish();

    }

}
