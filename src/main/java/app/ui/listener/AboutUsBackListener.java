/*
 * Click listener holding its AboutUsActivity. Finishing the activity removes the screen from the
 * back stack, returning to the screen beneath.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.AboutUsActivity;

/**
 * Back on About Us: finishes the screen.
 */
public final class AboutUsBackListener implements View.OnClickListener {
    public final AboutUsActivity activity;

    public AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
