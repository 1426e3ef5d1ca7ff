package app.ui.listener;

import com.example.businessvideotwo.ui.activity.MessageCoreActivity;

/**
 * Refresh hook for MessageCoreActivity: reloads with the value adapter.b() returns.
 */
public class MessageCoreRefreshCallback implements f.m.a.c.c_2.c_3 {

    public final MessageCoreActivity activity;

    public MessageCoreRefreshCallback(MessageCoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        MessageCoreActivity activity = this.activity;
        activity.loadData(activity.adapter.b());
    }
}
