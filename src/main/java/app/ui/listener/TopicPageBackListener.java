package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.TopicPageActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back handler for TopicPageActivity. Clicking only finishes the activity.
 */
public final class TopicPageBackListener implements View.OnClickListener {
    public final TopicPageActivity activity;

    public TopicPageBackListener(TopicPageActivity topicPageActivity) {
        this.activity = topicPageActivity;
    }

    @Override
    public final void onClick(View view) {
        TopicPageActivity topicPageActivity = this.activity;
        int i = TopicPageActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(topicPageActivity, "this$0");
        topicPageActivity.finish();
    }
}
