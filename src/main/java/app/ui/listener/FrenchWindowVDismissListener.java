/*
 * Holds the V landing-page activity passed at construction and finishes it from onDismiss, so
 * closing the dialog also leaves the page.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

/**
 * Dismiss handler for a dialog on FrenchWindowVActivity. However the dialog is closed, the
 * activity is finished.
 */
public final class FrenchWindowVDismissListener implements DialogInterface.OnDismissListener {
    public final FrenchWindowVActivity activity;

    public FrenchWindowVDismissListener(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        frenchWindowVActivity.finish();
    }
}
