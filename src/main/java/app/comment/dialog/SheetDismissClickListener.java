/*
 * Click listener bound to one comment detail dialog; each click on its view calls dismiss on that
 * dialog, closing it.
 */
package app.comment.dialog;

import android.view.View;

// Dismisses the dialog
public final class SheetDismissClickListener implements View.OnClickListener {
    public final CommentDetailDialog parent;

    public SheetDismissClickListener(CommentDetailDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        CommentDetailDialog self = parent;
        self.dismiss();
    }
}
