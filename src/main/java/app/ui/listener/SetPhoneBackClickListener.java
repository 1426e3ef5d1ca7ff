/*
 * Closes the phone-setting screen when its back control is tapped, by finishing the activity this
 * listener was built with.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetPhoneActivity;

public final class SetPhoneBackClickListener implements View.OnClickListener {
    public final SetPhoneActivity activity;

    public SetPhoneBackClickListener(SetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
