/*
 * Click handler that logs out from settings by blanking the token in both stores and restarting at
 * the splash screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.businessvideotwo.application.EApplication;
import com.example.businessvideotwo.ui.activity.SetUpActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;

import app.util.ImageSaveUtils;

public final class LogoutClickListener implements View.OnClickListener {
    public final SetUpActivity activity;

    @Override
    public final void onClick(final View v) {
        ImageSaveUtils.putSpValue(activity, "token", "");
        // The token is also blanked in the application's sp store, so neither copy keeps the old
        // login.
        EApplication.getInstance().sp.put("token", "");
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
        // settings.
        final Intent intent = new Intent(activity, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public LogoutClickListener(final SetUpActivity activity) {
        this.activity = activity;
    }
}
