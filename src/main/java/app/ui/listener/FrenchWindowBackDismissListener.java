/*
 * Finishes the FrenchWindowVActivity given to its constructor whenever the dialog it is attached
 * to is dismissed, whatever caused the dismissal, so the window closes along with its dialog.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

public final class FrenchWindowBackDismissListener implements DialogInterface.OnDismissListener {
    public final FrenchWindowVActivity activity;

    public FrenchWindowBackDismissListener(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        frenchWindowVActivity.finish();
    }
}
