package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.ui.activity.UserInformationActivity;

/**
 * Opens the set-name screen, passing the current name text trimmed as the "name" extra.
 */
public final class UserNameClickListener implements View.OnClickListener {
    public final UserInformationActivity activity;

    public UserNameClickListener(UserInformationActivity userInformationActivity) {
        this.activity = userInformationActivity;
    }

    @Override
    public final void onClick(View view) {
        UserInformationActivity userInformationActivity = this.activity;
        String name = userInformationActivity.getBinding().nameText.getText().toString();
        // Strip leading and trailing characters up to ' '
        // Chars with code 32 or lower are dropped from both ends, so "  ab\n" becomes "ab". An
        // empty or all-blank name gives "".
        String trimmed = name.trim();
        ARouter.getInstance().build("/main/SetNameActivity").withString("name", trimmed).navigation();
    }
}
