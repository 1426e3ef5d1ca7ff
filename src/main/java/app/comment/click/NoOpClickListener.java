/*
 * Supplies a shared click listener that ignores every click, for views needing one.
 */
package app.comment.click;

import android.view.View;

// Does nothing on click
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
