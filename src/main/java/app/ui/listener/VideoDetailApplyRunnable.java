/*
 * Shows an ApplyResultDialog on VideoDetailActivity when run, using the apply success message from
 * the current video data. The data is read with getValue() at run time, so the message reflects
 * the latest value.
 */
package app.ui.listener;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.comment.dialog.ApplyResultDialog;

public final class VideoDetailApplyRunnable implements Runnable {

    public final VideoDetailActivity activity;

    public VideoDetailApplyRunnable(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ApplyResultDialog dialog = new ApplyResultDialog(activity);
        VideoDetailVideoData data = activity.getViewModel().videoData.getValue();
        // If no video data has arrived yet, the dialog text is set to null.
        dialog.setText(data == null ? null : data.getApply_success_msg());
        dialog.show();
    }
}
