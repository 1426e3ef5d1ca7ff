package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VideoDetailActivity;

import com.example.businessvideotwo.utils.ShareUtils;

/**
 * Shares the trimmed input text with the video's image and link.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final VideoDetailActivity activity;

    @Override
    public final void onClick(final View it) {
        final VideoDetailActivity activity = this.activity;
        final int defaultCode = VideoDetailActivity.DEFAULT_CODE;
        final String string = activity.getBinding().inputText.getText().toString();
        // 去除首尾空白
        int i = 0;
        int j = string.length() - 1;
        boolean demand = false;
        while (i <= j) {
            final int char1 = string.charAt(demand ? j : i);
            int n;
            if (char1 <= 32) {
                n = 1;
            }
            else {
                n = 0;
            }
            if (!demand) {
                if (n == 0) {
                    demand = true;
                    // continue re-checks the same char from the right end, now that demand is set.
                    continue;
                }
                ++i;
            }
            else {
                if (n == 0) {
                    break;
                }
                --j;
            }
        }
        ShareUtils.share(activity, null, string.subSequence(i, j + 1).toString(), activity.getShareImageUrl(), activity.ids);
    }

    public SearchClickListener(final VideoDetailActivity activity) {
        this.activity = activity;
    }
}
