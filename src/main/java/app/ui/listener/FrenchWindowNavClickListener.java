/*
 * Leaves the landing page on click. It finishes FrenchWindowActivity and then uses ARouter to
 * navigate to /main/MainActivity with openFrench set to false.
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideotwo.ui.activity.FrenchWindowActivity;

public final class FrenchWindowNavClickListener implements View.OnClickListener {

    public final FrenchWindowActivity activity;

    public FrenchWindowNavClickListener(FrenchWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
        ARouter.getInstance().build("/main/MainActivity").withBoolean("openFrench", false).navigation();
    }
}
