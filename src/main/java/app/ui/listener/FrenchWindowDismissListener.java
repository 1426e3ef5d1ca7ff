package app.ui.listener;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the landing page whenever the dialog it is attached to is dismissed, by any route.
 */
public final class FrenchWindowDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;

    public FrenchWindowDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
