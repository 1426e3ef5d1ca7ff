/*
 * On click, finishes the FrenchWindowVActivity and then navigates through ARouter to
 * "/main/MainActivity" with the boolean extra openFrench set to false.
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

public final class FrenchWindowCloseListener implements View.OnClickListener {
    public final FrenchWindowVActivity activity;

    public FrenchWindowCloseListener(FrenchWindowVActivity frenchWindowVActivity) {
        this.activity = frenchWindowVActivity;
    }

    @Override
    public final void onClick(View view) {
        FrenchWindowVActivity frenchWindowVActivity = this.activity;
        frenchWindowVActivity.finish();
        // finish() only schedules the close, so the activity is still alive for this navigation
        // call.
        ARouter.getInstance().build("/main/MainActivity").withBoolean("openFrench", false).navigation();
    }
}
