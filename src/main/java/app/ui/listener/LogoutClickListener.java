package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.businessvideotwo.application.EApplication;
import com.example.businessvideotwo.ui.activity.SetUpActivity;
import com.example.businessvideotwo.ui.activity.SplashActivity;

import app.util.ImageSaveUtils;

/**
 * Logs out locally without calling the server.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final SetUpActivity activity;

    @Override
    public final void onClick(final View it) {
        final SetUpActivity activity = this.activity;
        final int zeroCode = SetUpActivity.ZERO_CODE;
        // The token is cleared in both stores so neither still holds a session.
        ImageSaveUtils.putSpValue(activity, "token", "");
        EApplication.getInstance().sp.put("token", "");
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so Back cannot return to
        // settings.
        final Intent setFlags = new Intent(activity, SplashActivity.class).setFlags(268468224);
        activity.startActivity(setFlags);
    }

    public LogoutClickListener(final SetUpActivity activity) {
        this.activity = activity;
    }
}
