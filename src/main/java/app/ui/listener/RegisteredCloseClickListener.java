/*
 * Closes RegisteredActivity when the attached view is clicked, returning to the screen beneath it;
 * the clicked view itself is not used.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.RegisteredActivity;

public final class RegisteredCloseClickListener implements View.OnClickListener {

    public final RegisteredActivity activity;

    public RegisteredCloseClickListener(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
