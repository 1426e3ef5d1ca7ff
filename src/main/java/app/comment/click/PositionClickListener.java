/*
 * Binds one adapter item and its position to a click handler, which is looked up on the adapter at
 * click time.
 */
package app.comment.click;

import android.view.View;

// Forwards the item and its position to the item click listener
public final class PositionClickListener implements View.OnClickListener {
    public final VideoLikeAdapter parent;
    public final Object payload;
    public final int index;

    public PositionClickListener(VideoLikeAdapter parent, Object payload, int index) {
        this.parent = parent;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        VideoLikeAdapter self = parent;
        Object item = payload;
        int pos = index;
        // The listener is read on each click, so one set after binding still applies; while it is
        // null, clicks are dropped.
        VideoLikeAdapter.ItemClickListener listener = self.itemClickListener;
        if (listener != null) {
            listener.onItemClick(item, pos);
        }
    }
}
