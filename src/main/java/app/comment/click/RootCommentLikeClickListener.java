/*
 * Click handler that CommentAdapter attaches to a row's like count, zanNumber. It keeps the
 * adapter and the bound RootCommentData, and when clicked it reports that root comment's id to the
 * adapter's current listener.
 */
package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;

// Passes the root comment's id to onLike
public final class RootCommentLikeClickListener implements View.OnClickListener {
    public final CommentAdapter parent;
    public final RootCommentData item;

    public RootCommentLikeClickListener(CommentAdapter parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter self = parent;
        RootCommentData entry = item;
        CommentAdapter.CommentListener l = self.listener;
        // This sends the root comment's id as a string to onLike. With no listener set the click
        // does nothing.
        if (l != null) l.onLike(String.valueOf(entry.getId()));
    }
}
