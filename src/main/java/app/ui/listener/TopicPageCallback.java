/*
 * Holds a TopicPageActivity as a TopicPageListener but overrides nothing, so calls fall through to
 * the interface's own defaults.
 */
package app.ui.listener;

import com.example.businessvideotwo.ui.activity.TopicPageActivity;

import app.util.topic.TopicPageListener;

public final class TopicPageCallback implements TopicPageListener {
    public final TopicPageActivity activity;

    public TopicPageCallback(TopicPageActivity activity) {
        this.activity = activity;
    }
}
