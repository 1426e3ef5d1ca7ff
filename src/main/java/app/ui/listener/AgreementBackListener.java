package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.AgreementActivity;

/**
 * Back on an agreement page: finishes the screen.
 */
public final class AgreementBackListener implements View.OnClickListener {
    public final AgreementActivity activity;

    public AgreementBackListener(AgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
