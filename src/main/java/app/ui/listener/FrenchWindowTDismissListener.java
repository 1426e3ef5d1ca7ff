/*
 * Finishes FrenchWindowTActivity whenever the dialog this listener is registered on is dismissed,
 * so closing that dialog in any way also closes the screen.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

public final class FrenchWindowTDismissListener implements DialogInterface.OnDismissListener {

    public final FrenchWindowTActivity activity;

    public FrenchWindowTDismissListener(FrenchWindowTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
