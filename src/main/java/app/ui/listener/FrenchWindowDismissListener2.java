package app.ui.listener;

import android.content.DialogInterface;

import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

public final class FrenchWindowDismissListener2 implements DialogInterface.OnDismissListener {
    public final FrenchWindowTActivity activity;

    public FrenchWindowDismissListener2(FrenchWindowTActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
