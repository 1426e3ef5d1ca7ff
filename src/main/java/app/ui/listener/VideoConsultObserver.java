/*
 * Fills the consult section of VideoDetailActivity each time a VideoDetailConsult value arrives.
 * It sets the title and content, puts the same button text on both buttons, loads the image with
 * Glide and attaches ConsultClickListener to the consult layout.
 */
package app.ui.listener;

import android.util.Log;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;

import com.example.businessvideotwo.date.bean.VideoDetailConsult;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

public final class VideoConsultObserver implements Observer {

    public final VideoDetailActivity activity;

    public VideoConsultObserver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer type delivers the value as Object, so it is cast here, and a value of
        // any other type throws ClassCastException.
        VideoDetailConsult consult = (VideoDetailConsult) obj;
        activity.getBinding().titleText.setText(consult.getTitle());
        Log.d("videoDetail", "the title text is" + activity.getBinding().titleText.getText());
        activity.getBinding().contentText.setText(consult.getContent());
        activity.getBinding().consultButton.setText(consult.getAnniu());
        Glide.with(activity).load(consult.getImage()).into(activity.getBinding().consultImage);
        activity.getBinding().bottomButton.setText(consult.getAnniu());
        activity.getBinding().consultLayout.setOnClickListener(new ConsultClickListener(activity));
    }
}
