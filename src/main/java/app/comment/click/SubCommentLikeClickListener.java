/*
 * Like handler for the reply preview inside a comment row. CommentAdapter attaches it to replyZan
 * only when the item's pinglun is non-null. On click it sends the nested comment's id, not the
 * root's, to the adapter's listener.
 */
package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;
import com.example.businessvideotwo.date.bean.SubCommentData;

// Passes the nested comment's id to onLike
public final class SubCommentLikeClickListener implements View.OnClickListener {
    public final CommentAdapter parent;
    /**
     * This is the root comment; the nested one is fetched from it on each click.
     */
    public final RootCommentData item;

    public SubCommentLikeClickListener(CommentAdapter parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter self = parent;
        RootCommentData entry = item;
        CommentAdapter.CommentListener l = self.listener;
        // The listener is read at click time. With no listener the click is ignored and
        // getPinglun() is never called.
        if (l != null) {
            // getPinglun() must return non-null here, as its id is read without a check.
            SubCommentData data = entry.getPinglun();
            // The id is sent as text, so 42 becomes "42".
            l.onLike(String.valueOf(data.getId()));
        }
    }
}
