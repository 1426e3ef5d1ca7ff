package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import com.example.businessvideotwo.utils.ShareUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shares the current video's trimmed title and jieshao, together with the activity's shareBitmap.
 */
public final class VideoShareClickListener implements View.OnClickListener {
    public final VideoDetailVerActivity activity;

    public VideoShareClickListener(VideoDetailVerActivity videoDetailVerActivity) {
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        int i = VideoDetailVerActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(videoDetailVerActivity, "this$0");
        VideoDetailVideoData d = videoDetailVerActivity.getViewModel().videoData.getValue();
        // With no video data the title is the text "null", since String.valueOf turns null into
        // that string.
        String title = String.valueOf(d == null ? null : d.getTitle());
        // Strip leading and trailing characters up to ' '
        int end = title.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Any char at or below ' ' counts as blank, so "  ab\n" gives "ab". An all-blank title
        // ends with start past end and yields "".
        while (start <= end) {
            boolean isBlank = Intrinsics.compare(title.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        String obj = title.subSequence(start, end + 1).toString();
        VideoDetailVideoData d2 = videoDetailVerActivity.getViewModel().videoData.getValue();
        ShareUtils.share(videoDetailVerActivity, null, obj, d2 == null ? null : d2.getJieshao(), videoDetailVerActivity.shareBitmap);
    }
}
