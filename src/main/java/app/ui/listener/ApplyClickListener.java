/*
 * Click handler for the apply button on the landing page. When the page data says the user has not
 * applied yet, it opens an age-selection dialog seeded with the view model's minimum age, and
 * ApplyAgeListener takes the dialog's result. Otherwise it shows the apply result straight away.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.date.bean.LoadingPageDate;
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

import app.comment.dialog.AgeSelectDialog;

public final class ApplyClickListener implements View.OnClickListener {
    public final LoadingPageDate loadPage;
    public final FrenchWindowVActivity activity;

    @Override
    public final void onClick(final View v) {
        final Integer isApply = loadPage.is_apply();
        // Only an is_apply of exactly 0 starts a new application; null or any other value goes to
        // the result screen.
        if (isApply != null && isApply == 0) {
            final Number videoId = loadPage.getVideo_id();
            // Without a video id, no dialog opens and the click has no effect.
            if (videoId != null) {
                final int intValue = videoId.intValue();
                final int id = loadPage.getId();
                final AgeSelectDialog dialog = new AgeSelectDialog(activity);
                // The minimum age is read from the activity's current loadingPage value, not from
                // loadPage, and stays null when nothing is loaded.
                final LoadingPageDate pageData = activity.getViewModel().loadingPage.getValue();
                Integer minAge;
                if (pageData != null) {
                    minAge = pageData.getMin_age();
                } else {
                    minAge = null;
                }
                dialog.age = minAge;
                dialog.setAgeListener(new ApplyAgeListener(activity, dialog, intValue, id));
                dialog.show();
            }
        } else {
            activity.showApplyResult(true);
        }
    }

    public ApplyClickListener(final LoadingPageDate loadPage, final FrenchWindowVActivity activity) {
        this.loadPage = loadPage;
        this.activity = activity;
    }
}
