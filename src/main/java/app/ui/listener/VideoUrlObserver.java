/*
 * Starts playback in VideoDetailActivity's player whenever a new video URL is published. It hides
 * the poster, wraps the URL in a JZDataSource, sets the player up at normal screen size with the
 * JZMediaExo engine, starts it and then sets the visibility of its controls.
 */
package app.ui.listener;

import android.view.View;

import androidx.lifecycle.Observer;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import com.example.businessvideotwo.AGVideo.JZMediaExo;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import java.util.LinkedHashMap;

public final class VideoUrlObserver implements Observer {

    public final VideoDetailActivity activity;

    public VideoUrlObserver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        String url = (String) obj;
        // The poster stops taking up space once playback is set up.
        activity.getBinding().videoPlayer.posterImageView.setVisibility(View.GONE);
        LinkedHashMap map = new LinkedHashMap();
        // The map holds only this one URL, so the data source offers a single stream; "" + url
        // turns a null URL into the text "null".
        map.put("", "" + url);
        JZDataSource dataSource = new JZDataSource(map, "");
        activity.getBinding().videoPlayer.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaExo.class);
        activity.getBinding().videoPlayer.startVideo();
        // Controls are set after startVideo(), so these visibility values are the last ones
        // applied once playback has started.
        activity.getBinding().videoPlayer.setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }
}
