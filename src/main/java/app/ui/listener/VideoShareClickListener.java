/*
 * On click, shares the current video through ShareUtils with its trimmed title, the value of
 * getJieshao and the activity's shareBitmap.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import com.example.businessvideotwo.utils.ShareUtils;

public final class VideoShareClickListener implements View.OnClickListener {
    public final VideoDetailVerActivity activity;

    public VideoShareClickListener(VideoDetailVerActivity videoDetailVerActivity) {
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        VideoDetailVideoData d = videoDetailVerActivity.getViewModel().videoData.getValue();
        // With no video loaded, String.valueOf turns the null title into the text "null", so the
        // share title becomes "null" rather than empty.
        String title = String.valueOf(d == null ? null : d.getTitle());
        String trimmedTitle = title.trim();
        // The video data is read again, and when it is absent the getJieshao value passed on is
        // null.
        VideoDetailVideoData d2 = videoDetailVerActivity.getViewModel().videoData.getValue();
        ShareUtils.share(videoDetailVerActivity, null, trimmedTitle, d2 == null ? null : d2.getJieshao(), videoDetailVerActivity.shareBitmap);
    }
}
