/*
 * Observer for the vertical video screen's URL LiveData. Each emitted URL rebuilds a single-entry
 * JZDataSource and sets it on the activity's player with the JZMediaExo media class. It then
 * starts playback and sets the controls' visibility.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.example.businessvideotwo.AGVideo.JZMediaExo;
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.util.LinkedHashMap;

import androidx.lifecycle.Observer;
import cn.jzvd.JZDataSource;

/**
 * Plays each new video URL in the detail screen's player, with the poster image hidden.
 */
public final class VideoDetailVerUrlObserver implements Observer {
    public final VideoDetailVerActivity activity;

    public VideoDetailVerUrlObserver(VideoDetailVerActivity videoDetailVerActivity) {
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        // The LiveData must carry strings; any other value fails this cast with
        // ClassCastException.
        String url = (String) obj;
        Log.d("VideoDetailVideoFile", url);
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        ImageView imageView = videoDetailVerActivity.getBinding().videoPlayer.posterImageView;
        imageView.setVisibility(View.GONE);
        // The source holds a single entry: an empty key mapped to the URL.
        hashMap.put("", "" + url);
        JZDataSource videoPlaySource = new JZDataSource(hashMap, "");
        // Image display type is a static Jzvd setting, so it applies class-wide. It is set before
        // setUp.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        // SCREEN_NORMAL keeps the player inside its layout instead of full screen.
        videoDetailVerActivity.getBinding().videoPlayer.setUp(videoPlaySource, Jzvd.SCREEN_NORMAL, JZMediaExo.class);
        // Playback starts straight away on every new URL, without waiting for a tap.
        videoDetailVerActivity.getBinding().videoPlayer.startVideo();
        // Called after startVideo, so these are the last visibilities set here: the first three
        // controls visible, the other four invisible.
        videoDetailVerActivity.getBinding().videoPlayer.setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }
}
