/*
 * Shared stateless listener for the marquee's second line. It starts MessageCoreActivity from the
 * clicked view's context, the same target as the first line.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

/**
 * Opens the message list from the marquee's second line.
 */
public final class HomeSecondFlipperClickListener implements View.OnClickListener {
    public static final HomeSecondFlipperClickListener INSTANCE = new HomeSecondFlipperClickListener();

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MessageCoreActivity.class));
    }
}
