/*
 * Dismiss listener for a dialog on FrenchWindowTActivity that finishes the activity whenever that
 * dialog closes, however it is closed.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

public final class FrenchWindowTApplyDismissListener implements DialogInterface.OnDismissListener {
    public final FrenchWindowTActivity activity;

    public FrenchWindowTApplyDismissListener(FrenchWindowTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
