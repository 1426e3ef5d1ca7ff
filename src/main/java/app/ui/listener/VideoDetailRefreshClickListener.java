package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.viewmodel.french.VideoDetailRefreshJob;
import app.viewmodel.french.VideoDetailViewModel;

/**
 * Reruns VideoDetailRefreshJob on each click. Each click starts a separate job, and earlier jobs
 * are not cancelled here.
 */
public final class VideoDetailRefreshClickListener implements View.OnClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailRefreshClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        VideoDetailActivity activity = this.activity;
        VideoDetailViewModel viewModel = activity.getViewModel();
        // Launch the coroutine in the view model's scope
        f.n.a.l_2.M(c.j.b.f_2.G(viewModel), null, null, new VideoDetailRefreshJob(viewModel, null), 3, null);
    }
}
