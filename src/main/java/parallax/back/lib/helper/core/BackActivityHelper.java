/*
 * Keeps every swipe-back activity in a static stack, pushed when its helper is built and removed
 * when the activity is destroyed. Each helper gives its activity a ParallaxBackLayout, which
 * onPostCreate attaches once the content view exists.
 */
package parallax.back.lib.helper.core;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dralero.common_base.helper.layoutback.ParallaxBackLayout;

import java.util.Stack;

/**
 * One per swipe-back screen; the stack gives the page drawn beneath while dragging.
 */
public class BackActivityHelper {
    public static Stack<BackActivityHelper> stack = new Stack<>();
    public Activity activity;
    public ParallaxBackLayout layout;

    public BackActivityHelper(Activity activity) {
        this.activity = activity;
        layout = new ParallaxBackLayout(activity);
        // Pushing in the constructor keeps the newest helper on top, so the entry just below it
        // belongs to the screen opened before.
        stack.push(this);
        // Only activities that are lifecycle owners remove themselves on ON_DESTROY. For any other
        // activity, onActivityDestroy has to be called by hand or its helper stays on the stack.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) onActivityDestroy();
            });
        }
    }

    /** Call after setContentView. */
    public void onPostCreate() {
        layout.attachToActivity(this);
    }

    public void onActivityDestroy() {
        stack.remove(this);
    }
}
