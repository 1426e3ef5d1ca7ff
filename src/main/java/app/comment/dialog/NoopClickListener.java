/*
 * Exposes a single reusable click listener instance; its handler performs no action at all.
 */
package app.comment.dialog;

import android.view.View;

// Does nothing on click
public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener instance = new NoopClickListener();

    @Override
    public final void onClick(View v) {
    }
}
