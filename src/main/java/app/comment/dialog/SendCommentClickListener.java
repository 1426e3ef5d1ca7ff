/*
 * Handles the send action of the comment-writing dialog: reads the edit field, rejects
 * whitespace-only input with a toast, and otherwise starts a coroutine on a new main-thread scope
 * that sends the trimmed text.
 */
package app.comment.dialog;

import android.util.Log;
import android.view.View;

import app.login2.CoroutineUtilsKt;
import app.ui.util.ToastUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

// Sends the trimmed comment text, or shows a toast if it is blank
public final class SendCommentClickListener implements View.OnClickListener {
    public final WriteCommentDialog parent;

    public SendCommentClickListener(WriteCommentDialog parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        WriteCommentDialog self = parent;

        String raw = self.getBinding().editComment.getText().toString();
        // Whitespace-only text counts as empty, so "   " shows the toast rather than sending.
        if (!raw.trim().isEmpty()) {
            String text = self.getBinding().editComment.getText().toString();
            String clean = text.trim();
            Log.d("CommentSend", "the comment is " + clean);

            MainCoroutineDispatcher main = Dispatchers.getMain();
            // A fresh scope is created on each accepted click and is not tied to the dialog.
            CoroutineScope scope = CoroutineUtilsKt.createScope(main);
            CoroutineUtilsKt.launch(scope, new SendCommentCoroutine(self, clean));
        } else {
            ToastUtil.showCustomToast(self.requireContext(), "评论内容或图片不能为空");
        }
    }
}
