/*
 * Shows the apply result dialog for the video detail screen, with its text set to the current
 * video data's success message at the moment the runnable runs.
 */
package app.ui.listener;

import app.comment.dialog.ApplyResultDialog;
import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

public final class VideoDetailDelayedRunnable implements Runnable {
    public final VideoDetailActivity activity;

    public VideoDetailDelayedRunnable(VideoDetailActivity videoDetailActivity) {
        this.activity = videoDetailActivity;
    }

    @Override
    public final void run() {
        ApplyResultDialog applyResultDialog = new ApplyResultDialog(activity);
        // The video data is read again when the runnable runs, not when it was posted. If the data
        // has been cleared by then, the dialog text is set to null instead of failing.
        VideoDetailVideoData videoData = activity.getViewModel().videoData.getValue();
        applyResultDialog.setText(videoData == null ? null : videoData.getApply_success_msg());
        applyResultDialog.show();
    }
}
