/*
 * LiveData observer that builds FrenchWindowTActivity's landing screen from each LoadingPageDate
 * it receives. A null value closes the activity. Otherwise a present landing image is downloaded
 * into the zoom-disabled scale view, and the ad player is set up and started when a video file
 * exists. It then reveals the action button and overlay, runs an endless pulsing scale on the
 * button, sets its text and attaches FrenchWindowLoadingClickListener.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.businessvideotwo.AGVideo.JZMediaExo;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.date.bean.VideoDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

import java.io.File;
import java.util.LinkedHashMap;

import com.example.businessvideotwo.databinding.ActivityFrenchWindowtBinding;
import cn.jzvd.JZDataSource;

public final class FrenchWindowObserver implements Observer {
    public final FrenchWindowTActivity activity;

    @Override
    public final void onChanged(final Object newValue) {
        // The raw Observer type delivers an Object, so posting any other type makes this cast
        // throw ClassCastException.
        final LoadingPageDate date = (LoadingPageDate) newValue;
        if (date == null) {
            activity.finish();
        } else {
            final String landingImage = date.getLanding_image();
            // 没有落地图时关闭页面
            if (landingImage == null || landingImage.length() == 0) {
                // finish() does not leave onChanged, so the button, overlay and animation below
                // are still set up when the image is missing.
                activity.finish();
            } else {
                // Glide delivers a File here, and ScaleImageViewTarget receives it for the
                // subsampling view.
                final RequestBuilder<File> request = Glide.with(activity).download(new GlideUrl(date.getLanding_image()));
                request.load(date.getLanding_image());
                final SubsamplingScaleImageView imageView = ((ActivityFrenchWindowtBinding) activity.getBinding()).scaleImageView;
                request.into(new ScaleImageViewTarget(imageView));
                final VideoDate videoDate = date.getVideo();
                if (videoDate != null) {
                    final String videofile = videoDate.getVideofile();
                    if (videofile != null) {
                        Log.d("VideoDetailVideoFile", videofile);
                        final LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
                        final ImageView posterImageView = ((ActivityFrenchWindowtBinding) activity.getBinding()).adPlayer.posterImageView;
                        posterImageView.setVisibility(View.GONE);
                        // The source map has one entry under an empty key, and the data source is
                        // built with an empty title.
                        hashMap.put("", "" + videofile);
                        final JZDataSource dataSource = new JZDataSource(hashMap, "");
                        ((ActivityFrenchWindowtBinding) activity.getBinding()).adPlayer.setUp(dataSource, 0, JZMediaExo.class);
                        ((ActivityFrenchWindowtBinding) activity.getBinding()).adPlayer.startVideo();
                        ((ActivityFrenchWindowtBinding) activity.getBinding()).adPlayer.setAllControlsVisiblity(0, 0, 0, 4, 4, 4, 4);
                        // videoStarted is set only when playback is started here, so it keeps its
                        // earlier value when there is no video file.
                        activity.getViewModel().videoStarted = true;
                    }
                }
            }
            ((ActivityFrenchWindowtBinding) activity.getBinding()).actionButton.setVisibility(View.VISIBLE);
            ((ActivityFrenchWindowtBinding) activity.getBinding()).overlayView.setVisibility(View.VISIBLE);
            final AnimationSet set = new AnimationSet(true);
            // Pivot type 1 is Animation.RELATIVE_TO_SELF with 0.5, so the button grows from 1.0 to
            // 1.25 times its size around its own centre.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.25f, 1.0f, 1.25f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(500L);
            // Repeat mode 2 is REVERSE and count -1 is INFINITE, so each 500 ms grow is followed
            // by a 500 ms shrink, without end.
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(-1);
            set.setFillEnabled(true);
            set.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(scaleAnimation);
            ((ActivityFrenchWindowtBinding) activity.getBinding()).actionButton.setAnimation(set);
            ((ActivityFrenchWindowtBinding) activity.getBinding()).actionButton.post(new ScaleAnimationStarter(set));
            ((ActivityFrenchWindowtBinding) activity.getBinding()).buttonText.setText(date.getBtn_desc());
            ((ActivityFrenchWindowtBinding) activity.getBinding()).scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            ((ActivityFrenchWindowtBinding) activity.getBinding()).scaleImageView.setZoomEnabled(false);
            ((ActivityFrenchWindowtBinding) activity.getBinding()).actionButton.setOnClickListener(new FrenchWindowLoadingClickListener(activity, date));
        }
    }

    public FrenchWindowObserver(final FrenchWindowTActivity activity) {
        this.activity = activity;
    }
}
