/*
 * Provides one shared instance of a click listener whose handler ignores the click and returns.
 */
package app.comment.dialog;

import android.view.View;

// Does nothing on click
public final class IgnoreClickListener implements View.OnClickListener {
    public static final IgnoreClickListener instance = new IgnoreClickListener();

    @Override
    public final void onClick(View v) {
    }
}
