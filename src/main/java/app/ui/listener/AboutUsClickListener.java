/*
 * Shared stateless click handler that routes to the about-us screen through ARouter, so the single
 * INSTANCE can serve any number of views.
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class AboutUsClickListener implements View.OnClickListener {
    public static final AboutUsClickListener INSTANCE;

    @Override
    public final void onClick(final View v) {
        ARouter.getInstance().build("/main/AboutUsActivity").navigation();
    }

    static {
        INSTANCE = new AboutUsClickListener();
    }
}
