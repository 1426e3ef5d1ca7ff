/*
 * Closes the MessageCoreDetails screen on click by finishing it, which returns the user to the
 * activity beneath it in the back stack.
 */
package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.MessageCoreDetails;

public final class CloseMessageDetailClickListener implements View.OnClickListener {

    public final MessageCoreDetails activity;

    public CloseMessageDetailClickListener(MessageCoreDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
