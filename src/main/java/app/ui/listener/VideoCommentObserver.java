/*
 * Takes each VideoCommentData posted to the observer, logs the whole payload, and passes its root
 * comment list to the detail activity's comment adapter.
 */
package app.ui.listener;

import android.util.Log;

import com.example.businessvideotwo.date.bean.RootCommentData;
import com.example.businessvideotwo.date.bean.VideoCommentData;
import com.example.businessvideotwo.ui.activity.VideoDetailVerActivity;

import java.util.List;

import androidx.lifecycle.Observer;
import app.comment.click.CommentAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCommentObserver implements Observer {
    public final VideoDetailVerActivity activity;

    public VideoCommentObserver(VideoDetailVerActivity videoDetailVerActivity) {
        this.activity = videoDetailVerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        VideoDetailVerActivity videoDetailVerActivity = this.activity;
        VideoCommentData videoCommentData = (VideoCommentData) obj;
        // A null payload throws here on toString(), so only non-null data may be posted.
        Log.d("VideoDetailVer", videoCommentData.toString());
        List<RootCommentData> data = videoCommentData.getData();
        // A null list leaves the adapter untouched, so any comments already shown stay.
        if (data != null) {
            CommentAdapter commentAdapter = videoDetailVerActivity.commentAdapter;
            if (commentAdapter != null) {
                commentAdapter.setData(data);
            } else {
                // An adapter not yet assigned raises Kotlin's
                // UninitializedPropertyAccessException. The throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
                throw null;
            }
        }
    }
}
