/*
 * Click listener that holds one result dialog and closes it by calling its dismiss method whenever
 * the bound view is clicked.
 */
package app.comment.dialog;

import android.view.View;

// Dismisses the dialog
public final class DialogDismissClickListener implements View.OnClickListener {
    public final ApplyResultDialog parent;

    public DialogDismissClickListener(ApplyResultDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        ApplyResultDialog self = parent;
        self.dismiss();
    }
}
