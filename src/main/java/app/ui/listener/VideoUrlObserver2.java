package app.ui.listener;

import android.util.Log;
import android.widget.ImageView;

import cn.jzvd.Jzvd;

import com.example.businessvideotwo.AGVideo.JZMediaExo;
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.util.LinkedHashMap;

import androidx.lifecycle.Observer;
import cn.jzvd.JZDataSource;
import com.example.businessvideotwo.databinding.VideoDetailBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plays each new video URL in the detail screen's player, with the poster image hidden.
 */
public final class VideoUrlObserver2 implements Observer {
    public final VideoDetailVerActivity activity;

    public VideoUrlObserver2(VideoDetailVerActivity videoDetailVerActivity) {
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        String url = (String) obj;
        int i = VideoDetailVerActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(videoDetailVerActivity, "this$0");
        // A null URL throws here, before the player is touched.
        Intrinsics.checkNotNullExpressionValue(url, "it");
        Log.d("VideoDetailVideoFile", url);
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        ImageView imageView = ((VideoDetailBinding) videoDetailVerActivity.getBinding()).videoPlayer.posterImageView;
        imageView.setVisibility(8);
        // The source holds a single entry: an empty key mapped to the URL.
        hashMap.put("", Intrinsics.stringPlus("", url));
        JZDataSource videoPlaySource = new JZDataSource(hashMap, "");
        // Image display type is a static Jzvd setting, so it applies class-wide. It is set before
        // setUp.
        Jzvd.setVideoImageDisplayType(2);
        ((VideoDetailBinding) videoDetailVerActivity.getBinding()).videoPlayer.setUp(videoPlaySource, 0, JZMediaExo.class);
        ((VideoDetailBinding) videoDetailVerActivity.getBinding()).videoPlayer.startVideo();
        ((VideoDetailBinding) videoDetailVerActivity.getBinding()).videoPlayer.setAllControlsVisiblity(0, 0, 0, 4, 4, 4, 4);
    }
}
