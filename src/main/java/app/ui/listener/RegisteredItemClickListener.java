package app.ui.listener;

import android.view.View;

public final class RegisteredItemClickListener implements f.m.a.c.c_2.b_2 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final RegisteredItemClickListener INSTANCE = new RegisteredItemClickListener();

    @Override
    public final void a(f.m.a.c.c_2 adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
