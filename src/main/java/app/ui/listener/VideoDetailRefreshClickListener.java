package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.viewmodel.french.VideoDetailViewModel;

/**
 * Reruns the refresh on each click. Each click starts a separate job, and earlier jobs
 * are not cancelled here.
 */
public final class VideoDetailRefreshClickListener implements View.OnClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailRefreshClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        VideoDetailViewModel viewModel = activity.getViewModel();
        // Launches the refresh in the view model's scope
        viewModel.refresh();
    }
}
