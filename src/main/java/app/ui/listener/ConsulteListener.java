/*
 * Implements ConsultHelper.Listener and only holds a ConsulteActivity reference; it adds no
 * callback behaviour of its own.
 */
package app.ui.listener;

import app.helper.ConsultHelper;
import com.example.businessvideotwo.ui.activity.ConsulteActivity;

public class ConsulteListener implements ConsultHelper.Listener {

    public final ConsulteActivity activity;

    public ConsulteListener(ConsulteActivity activity) {
        this.activity = activity;
    }
}
