package app.ui.listener;

import com.example.businessvideotwo.ui.activity.RegisteredActivity;

/**
 * Refresh hook for RegisteredActivity: reloads with the value adapter.b() returns.
 */
public final class RegisteredRefreshCallback implements f.m.a.c.c_2.c_3 {

    public final RegisteredActivity activity;

    public RegisteredRefreshCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        RegisteredActivity activity = this.activity;
        activity.loadData(activity.adapter.b());
    }
}
