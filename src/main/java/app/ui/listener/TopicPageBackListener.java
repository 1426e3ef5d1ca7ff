/*
 * Finishes the TopicPageActivity passed to its constructor when the bound view is clicked. It does
 * nothing else and holds no other state.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.TopicPageActivity;

public final class TopicPageBackListener implements View.OnClickListener {
    public final TopicPageActivity activity;

    public TopicPageBackListener(TopicPageActivity topicPageActivity) {
        this.activity = topicPageActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicPageActivity topicPageActivity = this.activity;
        topicPageActivity.finish();
    }
}
