package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;

// Passes the root comment's id to onDelete
public final class CommentShareClickListener implements View.OnClickListener {
    public final CommentHolder parent;
    public final RootCommentData item;

    public CommentShareClickListener(CommentHolder parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentHolder self = parent;
        RootCommentData entry = item;
        CommentHolder.CommentListener l = self.listener;
        // This sends the root comment's id as a string to onDelete. With no listener set the click
        // does nothing.
        if (l != null) l.onDelete(String.valueOf(entry.getId()));
    }
}
