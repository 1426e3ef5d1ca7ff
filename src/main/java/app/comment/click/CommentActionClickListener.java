package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;

// Passes the clicked comment to onAction
public final class CommentActionClickListener implements View.OnClickListener {
    public final CommentHolder parent;
    public final RootCommentData item;

    public CommentActionClickListener(CommentHolder parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentHolder self = parent;
        RootCommentData entry = item;
        // The listener is read at click time, so one set after binding still gets the click. When
        // it is null the click is dropped.
        CommentHolder.CommentListener l = self.listener;
        if (l != null) l.onAction(entry);
    }
}
