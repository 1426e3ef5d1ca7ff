/*
 * Shared stateless listener that opens its target by the ARouter path /main/MessageActivity, which
 * is resolved at run time.
 */
package app.ui.listener;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the message centre (comments and likes) from the unread badge.
 */
public final class HomeFrameClickListener implements View.OnClickListener {
    public static final HomeFrameClickListener INSTANCE = new HomeFrameClickListener();

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/main/MessageActivity").navigation();
    }
}
