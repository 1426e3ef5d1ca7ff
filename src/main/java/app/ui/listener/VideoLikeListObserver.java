/*
 * Rebuilds the likeList RecyclerView each time a new list arrives. It creates a new
 * VideoLikeAdapter with that data, stores it in the activity's videoLikeAdapter field, sends item
 * clicks to the activity, and attaches the adapter with a new WrapContentLinearLayoutManager.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.click.VideoLikeAdapter;
import com.example.businessvideotwo.ui.activity.VideoDetailActivity;
import com.example.businessvideotwo.utils.WrapContentLinearLayoutManager;

import java.util.List;

public final class VideoLikeListObserver implements Observer {

    public final VideoDetailActivity activity;

    public VideoLikeListObserver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        (activity.videoLikeAdapter = new VideoLikeAdapter()).setData(list);
        VideoLikeAdapter adapter = activity.videoLikeAdapter;
        adapter.setItemClickListener(activity);
        activity.getBinding().likeList.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        RecyclerView likeList = activity.getBinding().likeList;
        likeList.setAdapter(activity.videoLikeAdapter);
    }
}
