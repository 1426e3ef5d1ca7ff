/*
 * Empties SetNameActivity's name input when the attached view is clicked, and leaves the rest of
 * the activity untouched.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetNameActivity;

public final class ClearNameClickListener implements View.OnClickListener {

    public final SetNameActivity activity;

    public ClearNameClickListener(SetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getBinding().nameInput.setText("");
    }
}
