/*
 * Forwards a consult-card click to a new VideoDetailPlayClickListener built for the same activity,
 * so both controls run one code path.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

/**
 * A tap on the consult card signs up like the consult/join button.
 */
public final class ConsultClickListener implements View.OnClickListener {

    public final VideoDetailActivity activity;

    public ConsultClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new VideoDetailPlayClickListener(activity).onClick(v);
    }
}
