package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the message list from the marquee.
 */
public final class HomeFlipperClickListener implements View.OnClickListener {
    public static final HomeFlipperClickListener INSTANCE = new HomeFlipperClickListener();

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/main/MessageCoreActivity").navigation();
    }
}
