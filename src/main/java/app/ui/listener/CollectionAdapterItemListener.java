package app.ui.listener;

import android.view.View;

import com.example.businessvideotwo.ui.activity.CollectionActivity;

/**
 * Item click hook for the collection screen; it keeps no state.
 */
public class CollectionAdapterItemListener implements f.m.a.c.c_2.b_2 {

    public CollectionAdapterItemListener(CollectionActivity activity) {
    }

    @Override
    public void a(f.m.a.c.c_2 adapter, View view, int position) {
        // Item clicks need no handling on this screen.
    }
}
