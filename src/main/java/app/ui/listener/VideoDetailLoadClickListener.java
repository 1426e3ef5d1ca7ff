package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.viewmodel.french.VideoDetailViewModel;

/**
 * Reruns the detail load on each click. Each click starts a separate job, and earlier jobs are
 * not cancelled here.
 */
public final class VideoDetailLoadClickListener implements View.OnClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailLoadClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        VideoDetailViewModel viewModel = activity.getViewModel();
        // Launches the detail load in the view model's scope
        viewModel.refreshDetail();
    }
}
