package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import app.viewmodel.french.VideoDetailLoadJob;
import app.viewmodel.french.VideoDetailViewModel;

/**
 * Reruns VideoDetailLoadJob on each click. Each click starts a separate job, and earlier jobs are
 * not cancelled here.
 */
public final class VideoDetailLoadClickListener implements View.OnClickListener {

    public final VideoDetailActivity activity;

    public VideoDetailLoadClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        VideoDetailActivity activity = this.activity;
        VideoDetailViewModel viewModel = activity.getViewModel();
        // Launch the coroutine in the view model's scope
        f.n.a.l_2.M(c.j.b.f_2.G(viewModel), null, null, new VideoDetailLoadJob(viewModel, null), 3, null);
    }
}
