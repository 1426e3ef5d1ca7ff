/*
 * Shared stateless listener for the home marquee. It starts MessageCoreActivity from the clicked
 * view's context, so it holds no activity reference.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

/**
 * Opens the message list from the marquee.
 */
public final class HomeFlipperClickListener implements View.OnClickListener {
    public static final HomeFlipperClickListener INSTANCE = new HomeFlipperClickListener();

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MessageCoreActivity.class));
    }
}
