/*
 * Wraps an AnimationSet in a Runnable so that starting it can be posted or delayed like any other
 * task.
 */
package app.ui.listener;

import android.view.animation.AnimationSet;

public final class ScaleAnimationStarter implements Runnable {
    public final AnimationSet scaleAnimationSet;

    public ScaleAnimationStarter(AnimationSet animationSet) {
        this.scaleAnimationSet = animationSet;
    }

    @Override
    public final void run() {
        scaleAnimationSet.start();
    }
}
