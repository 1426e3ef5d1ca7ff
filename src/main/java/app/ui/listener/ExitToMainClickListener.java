package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.ui.activity.FrenchWindowTActivity;

/**
 * Leaves the landing page for the main screen.
 */
public final class ExitToMainClickListener implements View.OnClickListener {
    public final FrenchWindowTActivity activity;

    @Override
    public final void onClick(final View it) {
        final FrenchWindowTActivity activity = this.activity;
        final int defaultCode = FrenchWindowTActivity.DEFAULT_CODE;
        activity.finish();
        // openFrench=false, so the main screen is not told to open this page again.
        ARouter.getInstance().build("/main/MainActivity").withBoolean("openFrench", false).navigation();
    }

    public ExitToMainClickListener(final FrenchWindowTActivity activity) {
        this.activity = activity;
    }
}
