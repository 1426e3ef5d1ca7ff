/*
 * Builds the French-window landing screen from each LoadingPageDate posted to the observer. A null
 * page finishes the activity at once. A page with no landing image also finishes it, but the apply
 * button is still set up afterwards. With an image, the image is downloaded into the landing view,
 * a description image is shown over the cover if present, and a video file is played in the ad
 * player and flagged on the view model. The apply button then gets a looping pulse animation, its
 * text, and an ApplyClickListener bound to the same page.
 */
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
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.example.businessvideotwo.databinding.ActivityFrenchWindowvBinding;
import cn.jzvd.JZDataSource;

public final class LandingPageObserver implements Observer {
    public final FrenchWindowVActivity activity;

    public LandingPageObserver(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        LoadingPageDate loadingPageDate = (LoadingPageDate) obj;
        // Returns before any binding view is touched, since nothing is built without a page.
        if (loadingPageDate == null) {
            frenchWindowVActivity.finish();
            return;
        }
        String docImage = loadingPageDate.getLanding_image();
        // Unlike the null case there is no return here, so the apply button below is still shown,
        // animated and given its click listener.
        if (docImage == null || docImage.length() == 0) {
            frenchWindowVActivity.finish();
        } else {
            // The image is fetched as a File, not a decoded bitmap, and ScaleImageViewTarget hands
            // it to the landingImage view.
            RequestBuilder<File> requestBuilder = Glide.with(frenchWindowVActivity).download(new GlideUrl(loadingPageDate.getLanding_image()));
            requestBuilder.load(loadingPageDate.getLanding_image());
            requestBuilder.into(new ScaleImageViewTarget(((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).landingImage));
            String desImg = loadingPageDate.getDescImage();
            // The cover is only made visible for a non-empty description image, and
            // ForegroundDrawableTarget receives the loaded drawable.
            if (desImg != null && !"".equals(desImg)) {
                ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).cover.setVisibility(View.VISIBLE);
                Glide.with(frenchWindowVActivity).load(desImg).into(new ForegroundDrawableTarget(frenchWindowVActivity));
            }
            VideoDate videodata = loadingPageDate.getVideo();
            if (videodata != null) {
                String videoFile = videodata.getVideofile();
                // A video with a null file path is skipped, so the player is never set up and
                // videoStarted stays unchanged.
                if (videoFile != null) {
                    Log.d("VideoDetailVideoFile", videoFile);
                    LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
                    ImageView imageView = ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).adPlayer.posterImageView;
                    imageView.setVisibility(View.GONE);
                    // The source map holds a single entry keyed by the empty string, with the file
                    // path as its URL.
                    hashMap.put("", "" + videoFile);
                    JZDataSource videoPlaySource = new JZDataSource(hashMap, "");
                    ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).adPlayer.setUp(videoPlaySource, 0, JZMediaExo.class);
                    ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).adPlayer.startVideo();
                    ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).adPlayer.setAllControlsVisiblity(0, 0, 0, 4, 4, 4, 4);
                    // Set only after startVideo(), so it is true only for pages that actually had
                    // a playable file.
                    frenchWindowVActivity.getViewModel().videoStarted = true;
                }
            }
        }
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).applyButton.setVisibility(View.VISIBLE);
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 1.0 to 1.25 on both axes about the button's centre: pivot type 1 is
        // Animation.RELATIVE_TO_SELF, so 0.5 means half the button's own width and height.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        // Mode 2 is Animation.REVERSE and count -1 is Animation.INFINITE, so each 500 ms grow is
        // followed by a 500 ms shrink, without end.
        scaleAnimation.setRepeatMode(2);
        scaleAnimation.setRepeatCount(-1);
        animationSet.setFillEnabled(true);
        // AnimationSet(true) makes its children share this interpolator, so the scale speeds up
        // over each half-cycle.
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);

        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).applyButton.setAnimation(animationSet);
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).applyButton.post(new ScaleAnimationStarter(animationSet));
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).applyText.setText(loadingPageDate.getBtn_desc());
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).landingImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).landingImage.setZoomEnabled(false);
        ((ActivityFrenchWindowvBinding) frenchWindowVActivity.getBinding()).applyButton.setOnClickListener(new ApplyClickListener(loadingPageDate, frenchWindowVActivity));
    }
}
