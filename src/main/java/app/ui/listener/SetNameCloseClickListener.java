/*
 * Finishes SetNameActivity when the attached view is clicked; the clicked view is ignored and
 * nothing else is changed.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetNameActivity;

public final class SetNameCloseClickListener implements View.OnClickListener {

    public final SetNameActivity activity;

    public SetNameCloseClickListener(SetNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }
}
