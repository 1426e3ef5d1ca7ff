/*
 * Observer for the video detail data that sets the title text and records the image as both the
 * share image and the cover.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.example.businessvideotwo.date.bean.VideoDetailVideoData;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

/**
 * Shows the loaded video's title and keeps its image for sharing.
 */
public final class VideoDetailVideoObserver implements Observer<VideoDetailVideoData> {

    public final VideoDetailActivity activity;

    public VideoDetailVideoObserver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(VideoDetailVideoData data) {
        activity.getBinding().tvVideoTitle.setText(data.getTitle());
        // A missing image is stored as an empty string, so the share and cover URLs are not null
        // after this call.
        activity.setShareImageUrl(data.getImage() == null ? "" : data.getImage());
        activity.setCoverUrl(activity.getShareImageUrl());
    }
}
