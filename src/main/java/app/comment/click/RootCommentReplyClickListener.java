/*
 * Click handler that CommentAdapter attaches to a row's reply button. It keeps the adapter and the
 * bound RootCommentData, and hands that comment's id to onReply of whatever listener the adapter
 * holds at click time.
 */
package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;

// Passes the root comment's id to onReply
public final class RootCommentReplyClickListener implements View.OnClickListener {
    public final CommentAdapter parent;
    public final RootCommentData item;

    public RootCommentReplyClickListener(CommentAdapter parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter self = parent;
        RootCommentData entry = item;
        CommentAdapter.CommentListener l = self.listener;
        // This sends the root comment's own id, not the nested one, as a string. Nothing happens
        // when no listener is set.
        if (l != null) l.onReply(String.valueOf(entry.getId()));
    }
}
