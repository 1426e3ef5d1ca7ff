/*
 * Runnable that shows an ApplyResultDialog on the video detail activity, filled with the
 * apply-success message from the view model's current video data.
 */
package app.ui.listener;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.comment.dialog.ApplyResultDialog;

public final class ApplySuccessRunnable implements Runnable {
    public final VideoDetailActivity activity;

    @Override
    public final void run() {
        final ApplyResultDialog dialog = new ApplyResultDialog(activity);
        final VideoDetailVideoData videoDetail = activity.getViewModel().videoData.getValue();
        String message;
        // When no video data is loaded yet, the dialog still shows, with null text.
        if (videoDetail != null) {
            message = videoDetail.getApply_success_msg();
        }
        else {
            message = null;
        }
        dialog.setText(message);
        dialog.show();
    }

    public ApplySuccessRunnable(final VideoDetailActivity activity) {
        this.activity = activity;
    }
}
