/*
 * Click handler that closes the given activity and opens the main screen through ARouter with
 * openFrench set to false.
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;

public final class ExitToMainClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(final View v) {
        // finish() only schedules the close, so the navigation on the next line still runs.
        activity.finish();
        ARouter.getInstance().build("/main/MainActivity").withBoolean("openFrench", false).navigation();
    }

    public ExitToMainClickListener(final Activity activity) {
        this.activity = activity;
    }
}
