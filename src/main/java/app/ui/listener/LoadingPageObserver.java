/*
 * Renders the landing page each time FrenchWindowActivity's page data changes. A null page, or a
 * page without an image URL, finishes the activity. Otherwise Glide downloads the image to a file
 * and hands it to the subsampling view through ScaleImageViewTarget. The action button is then
 * shown, labelled with the page's button text and wired to LoadingPageClickListener.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.example.businessvideotwo.date.bean.LoadingPageDateNew;
import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;

import java.io.File;

public final class LoadingPageObserver implements Observer<LoadingPageDateNew> {

    public final FrenchWindowActivity activity;

    public LoadingPageObserver(FrenchWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(LoadingPageDateNew loadPage) {
        if (loadPage == null) {
            activity.finish();
        } else {
            Log.e("showLoadingPage", "showLoadingPagestart");
            String landingImage = loadPage.getLanding_image();
            // finish() only schedules the close, so for a missing or empty URL the button setup
            // below still runs on the closing screen.
            if (landingImage == null || landingImage.length() == 0) {
                activity.finish();
            } else {
                // Download the landing image as a file and show it in the subsampling view
                RequestBuilder<File> request = Glide.with(activity).download(new GlideUrl(loadPage.getLanding_image()));
                // load() sets the request's model again, this time to the same URL as a plain
                // string.
                request.load(loadPage.getLanding_image());
                SubsamplingScaleImageView imageView = activity.getBinding().landingImage;
                request.into(new ScaleImageViewTarget(imageView));
            }
            Log.e("showLoadingPage", "showLoadingPage");
            activity.getBinding().actionButton.setVisibility(View.VISIBLE);
            activity.getBinding().actionButton.setText(loadPage.getBtn_desc());
            // Start scaling anchors the image at its top-left, and turning zoom off keeps it fixed
            // under the user's fingers.
            activity.getBinding().landingImage.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
            activity.getBinding().landingImage.setZoomEnabled(false);
            activity.getBinding().actionButton.setOnClickListener(new LoadingPageClickListener(loadPage, activity));
            Log.e("showLoadingPage", "showLoadingPageend");
        }
    }
}
