package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

/**
 * Item click hook for the message list; it keeps no state.
 */
public class MessageCoreItemClickListener implements f.m.a.c.c_2.b_2 {

    public MessageCoreItemClickListener(MessageCoreActivity activity) {
    }

    @Override
    public void a(f.m.a.c.c_2 adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
