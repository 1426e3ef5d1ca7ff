/*
 * Runnable that shows an ApplyResultDialog on the video detail activity carrying the apply-success
 * message from the current video data; its body matches ApplySuccessRunnable.
 */
package app.ui.listener;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.comment.dialog.ApplyResultDialog;

public final class ApplyTipRunnable implements Runnable {
    public final VideoDetailActivity activity;

    @Override
    public final void run() {
        final ApplyResultDialog dialog = new ApplyResultDialog(activity);
        final VideoDetailVideoData videoDetail = activity.getViewModel().videoData.getValue();
        String message;
        // A missing video data value leaves the message null, but the dialog is shown regardless.
        if (videoDetail != null) {
            message = videoDetail.getApply_success_msg();
        }
        else {
            message = null;
        }
        dialog.setText(message);
        dialog.show();
    }

    public ApplyTipRunnable(final VideoDetailActivity activity) {
        this.activity = activity;
    }
}
