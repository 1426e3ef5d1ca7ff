/*
 * Reacts to a tap on a loading-page entry. It either shows the activity's apply dialog or shows a
 * request dialog whose confirm action is a PayDialogAction. That action is built from the same
 * page data, the video id and the dialog itself.
 */
package app.ui.listener;

import android.view.View;

import app.comment.dialog.RequestDialog;
import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

public final class FrenchWindowLoadingClickListener implements View.OnClickListener {
    public final FrenchWindowTActivity activity;
    public final LoadingPageDate loadPage;

    public FrenchWindowLoadingClickListener(FrenchWindowTActivity activity, LoadingPageDate loadPage) {
        this.activity = activity;
        this.loadPage = loadPage;
    }

    @Override
    public final void onClick(View v) {
        Integer is_apply = loadPage.is_apply();
        // A null or any non-zero is_apply shows the apply dialog; only an explicit 0 goes on to
        // the request dialog.
        if (is_apply == null || is_apply.intValue() != 0) {
            activity.showApplyDialog(true);
        } else {
            final Number videoId = loadPage.getVideo_id();
            // Without a video id the tap does nothing at all.
            if (videoId != null) {
                // intValue truncates, so a non-integral Number such as 12.9 becomes 12.
                int videoIdValue = videoId.intValue();
                final RequestDialog dialog = new RequestDialog(activity, loadPage.getDescImage(), loadPage.getBtn_desc());
                dialog.onConfirm = new PayDialogAction(activity, loadPage, videoIdValue, dialog);
                dialog.show();
            }
        }
    }
}
