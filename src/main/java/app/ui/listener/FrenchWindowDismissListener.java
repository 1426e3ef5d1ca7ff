package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;

/**
 * Finishes FrenchWindowActivity whenever the dialog it is attached to is dismissed, by any route.
 */
public final class FrenchWindowDismissListener implements DialogInterface.OnDismissListener {

    public final FrenchWindowActivity activity;

    public FrenchWindowDismissListener(FrenchWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
