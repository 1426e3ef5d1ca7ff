package app.comment.dialog;

import android.util.Log;
import android.view.View;

import app.login2.CoroutineUtilsKt;
import app.ui.util.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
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

        // Leading and trailing characters with code 32 or below are trimmed, so "  hi\n" becomes
        // "hi".
        String raw = self.getBinding().editComment.getText().toString();
        int a = 0;
        int b = raw.length() - 1;
        boolean flag = false;
        // a moves forward past the blanks at the start, then b moves back from the end. With empty
        // input b is -1 and the loop is skipped.
        while (a <= b) {
            int code = Intrinsics.compare(raw.charAt(!flag ? a : b), 32);
            boolean blank = code <= 0;
            if (!flag) {
                if (blank) a++; else flag = true;
            } else {
                if (!blank) break;
                b--;
            }
        }
        // Input that is blank or only whitespace trims to "" and shows the toast instead of
        // sending.
        if (!Intrinsics.areEqual(raw.subSequence(a, b + 1).toString(), "")) {
            // The same trim runs again on a fresh read of the field, and the trimmed result is
            // what gets sent.
            String text = self.getBinding().editComment.getText().toString();
            int i = 0;
            int e = text.length() - 1;
            boolean lock = false;
            while (i <= e) {
                int val = Intrinsics.compare(text.charAt(!lock ? i : e), 32);
                boolean isSpace = val <= 0;
                if (!lock) {
                    if (isSpace) i++; else lock = true;
                } else {
                    if (!isSpace) break;
                    e--;
                }
            }
            String clean = Intrinsics.stringPlus(text.subSequence(i, e + 1).toString(), "");
            Log.d("CommentSend", Intrinsics.stringPlus("the comment is ", clean));

            MainCoroutineDispatcher main = Dispatchers.getMain();
            CoroutineScope scope = CoroutineUtilsKt.createScope(main);
            // Each tap launches a new coroutine on the main dispatcher, and nothing here blocks
            // repeated sends.
            CoroutineUtilsKt.launch(scope, new SendCommentCoroutine(self, clean));
        } else {
            ToastUtil.showCustomToast(self.requireContext(), "评论内容或图片不能为空");
        }
    }
}
