/*
 * Agree button of PrivacyDialog: reads the dialog's listener field when clicked and forwards the
 * agreement to it before closing the dialog.
 */
package app.comment.dialog;

import android.view.View;

// Calls onAgree on the listener, then dismisses
public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final PrivacyDialog parent;

    public PrivacyAgreeClickListener(PrivacyDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        PrivacyDialog self = parent;
        PrivacyDialog.PrivacyListener l = self.listener;
        if (l != null) {
            // The callback runs before dismiss, and dismiss happens even when no listener is set.
            l.onAgree();
        }
        self.dismiss();
    }
}
