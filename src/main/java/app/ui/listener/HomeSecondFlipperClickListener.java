package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the message list from the marquee's second line.
 */
public final class HomeSecondFlipperClickListener implements View.OnClickListener {
    public static final HomeSecondFlipperClickListener INSTANCE = new HomeSecondFlipperClickListener();

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/main/MessageCoreActivity").navigation();
    }
}
