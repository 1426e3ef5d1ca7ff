/*
 * Shared stateless click handler, held in INSTANCE, that opens the membership screen through
 * VipActivity.navigateTo.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.VipActivity;

public final class VipClickListener implements View.OnClickListener {
    public static final VipClickListener INSTANCE;

    @Override
    public final void onClick(final View it) {
        VipActivity.navigateTo();
    }

    static {
        INSTANCE = new VipClickListener();
    }
}
