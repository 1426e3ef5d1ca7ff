/*
 * Reply handler for the reply preview inside a comment row. CommentAdapter attaches it to
 * replyLayout only when pinglun is non-null. On click it sends the nested comment's id to onReply
 * of the adapter's listener.
 */
package app.comment.click;

import android.view.View;

import com.example.businessvideotwo.date.bean.RootCommentData;
import com.example.businessvideotwo.date.bean.SubCommentData;

// Passes the nested comment's id to onReply
public final class SubCommentReplyClickListener implements View.OnClickListener {
    public final CommentAdapter parent;
    public final RootCommentData item;

    public SubCommentReplyClickListener(CommentAdapter parent, RootCommentData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter self = parent;
        RootCommentData entry = item;
        // The listener is read at click time. With no listener the click is dropped and the nested
        // comment is never touched.
        CommentAdapter.CommentListener l = self.listener;
        if (l != null) {
            // getPinglun() must be non-null here, since getId() is called on it without a check.
            SubCommentData data = entry.getPinglun();
            // The id goes out as text, e.g. 7 becomes "7".
            l.onReply(String.valueOf(data.getId()));
        }
    }
}
