/*
 * Finishes the SetUpActivity given to its constructor when the bound view is clicked, returning to
 * whatever screen lies beneath it.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.SetUpActivity;

public final class SetUpBackListener implements View.OnClickListener {
    public final SetUpActivity activity;

    public SetUpBackListener(SetUpActivity setUpActivity) {
        this.activity = setUpActivity;
    }

    @Override
    public final void onClick(View view) {
        SetUpActivity setUpActivity = this.activity;
        setUpActivity.finish();
    }
}
