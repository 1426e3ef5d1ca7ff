/*
 * Click handler that CommentAdapter attaches to a whole comment row. It keeps the adapter and the
 * row's RootCommentData from bind time, and on click it forwards that item to the adapter's
 * current listener.
 */
package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;

// Passes the clicked comment to onOpenDetail
public final class CommentDetailClickListener implements View.OnClickListener {
    public final CommentAdapter parent;
    public final RootCommentData item;

    public CommentDetailClickListener(CommentAdapter parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter self = parent;
        RootCommentData entry = item;
        // The listener is read at click time, so one set after binding still gets the click. When
        // it is null the click is dropped.
        CommentAdapter.CommentListener l = self.listener;
        if (l != null) l.onOpenDetail(entry);
    }
}
