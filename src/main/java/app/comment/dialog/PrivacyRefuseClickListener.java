/*
 * Refuse button of PrivacyDialog: reads the dialog's listener field when clicked and forwards the
 * refusal to it before closing the dialog.
 */
package app.comment.dialog;

import android.view.View;

// Calls onRefuse on the listener, then dismisses
public final class PrivacyRefuseClickListener implements View.OnClickListener {
    public final PrivacyDialog parent;

    public PrivacyRefuseClickListener(PrivacyDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        PrivacyDialog self = parent;
        PrivacyDialog.PrivacyListener l = self.listener;
        if (l != null) {
            // onRefuse fires first, then the dialog closes whether or not a listener exists.
            l.onRefuse();
        }
        self.dismiss();
    }
}
