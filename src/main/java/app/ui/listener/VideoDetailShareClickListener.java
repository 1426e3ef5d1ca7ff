/*
 * Click handler for the video detail share button. It reads the typed text and hands it, trimmed,
 * to ShareUtils together with the activity's share image and ids.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import com.example.businessvideotwo.utils.ShareUtils;

/**
 * Shares the trimmed input text with the video's image and link.
 */
public final class VideoDetailShareClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    @Override
    public final void onClick(final View it) {
        // Read at click time, so the current input is what gets shared.
        final String string = activity.getBinding().inputText.getText().toString();
        // 去除首尾空白
        ShareUtils.share(activity, null, string.trim(), activity.getShareImageUrl(), activity.ids);
    }

    public VideoDetailShareClickListener(final VideoDetailActivity activity) {
        this.activity = activity;
    }
}
