package app.ui.listener;

import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.example.businessvideotwo.AGVideo.JZMediaExo;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.date.bean.VideoDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

import java.io.File;
import java.util.LinkedHashMap;

import androidx.lifecycle.Observer;
import app.databinding.FrenchWindowBinding;
import app.media.VideoPlaySource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the landing screen from loaded data: landing image, optional description image, optional
 * autoplaying video, and a pulsing apply button with its text and click handler.
 */
public final class LandingPageObserver implements Observer {
    public final FrenchWindowVActivity activity;

    public LandingPageObserver(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        LoadingPageDate loadingPageDate = (LoadingPageDate) obj;
        int i = FrenchWindowVActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(frenchWindowVActivity, "this$0");
        // Null data finishes the activity and returns at once.
        if (loadingPageDate == null) {
            frenchWindowVActivity.finish();
            return;
        }
        String docImage = loadingPageDate.getLanding_image();
        // An empty landing image also finishes the activity, but the button setup below still runs
        // afterwards.
        if (docImage == null || docImage.length() == 0) {
            frenchWindowVActivity.finish();
        } else {
            f.e.a.h_2<File> requestBuilder = f.e.a.c_2.g(frenchWindowVActivity).n(new f.e.a.m.n.g_2(loadingPageDate.getLanding_image()));
            requestBuilder.B(loadingPageDate.getLanding_image());
            requestBuilder.w(new ScaleImageViewTargetB(((FrenchWindowBinding) frenchWindowVActivity.getBinding()).landingImage));
            String desImg = loadingPageDate.getDescImage();
            // The description image is shown only when its URL is neither null nor empty.
            if (desImg != null && !Intrinsics.areEqual(desImg, "")) {
                ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).descImage.setVisibility(View.VISIBLE);
                f.e.a.c_2.g(frenchWindowVActivity).o(desImg).w(new ForegroundDrawableTarget(frenchWindowVActivity));
            }
            VideoDate videodata = loadingPageDate.getVideo();
            if (videodata != null) {
                String videoFile = videodata.getVideofile();
                // Playback starts only when a video file is present. The source holds one entry
                // with an empty key, and videoStarted is set only after startVideo.
                if (videoFile != null) {
                    Log.d("VideoDetailVideoFile", videoFile);
                    LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                    ImageView imageView = ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).videoPlayer.posterImageView;
                    imageView.setVisibility(8);
                    hashMap.put("", Intrinsics.stringPlus("", videoFile));
                    VideoPlaySource videoPlaySource = new VideoPlaySource(hashMap, "");
                    ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).videoPlayer.setUp(videoPlaySource, 0, JZMediaExo.class);
                    ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).videoPlayer.startVideo();
                    ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).videoPlayer.setAllControlsVisiblity(0, 0, 0, 4, 4, 4, 4);
                    frenchWindowVActivity.getViewModel().videoStarted = true;
                }
            }
        }
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).applyButton.setVisibility(View.VISIBLE);
        // Button pulse: scales 1.0 to 1.25 about its own centre (relative pivots 0.5, 0.5) over
        // 500 ms, then reverses and repeats with no end (count -1).
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(-1);
        animationSet.setFillEnabled(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);

        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).applyButton.setAnimation(animationSet);
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).applyButton.post(new ScaleAnimationStarter2(animationSet));
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).applyText.setText(loadingPageDate.getBtn_desc());
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).landingImage.setMinimumScaleType(4);
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).landingImage.setZoomEnabled(false);
        ((FrenchWindowBinding) frenchWindowVActivity.getBinding()).applyButton.setOnClickListener(new ApplyClickListener(loadingPageDate, frenchWindowVActivity));
    }
}
