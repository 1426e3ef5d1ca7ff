/*
 * Runnable that starts the AnimationSet given at construction when it runs, for example after
 * being posted to a view.
 */
package app.ui.listener;

import android.view.animation.AnimationSet;

public final class ScaleAnimationStarter2 implements Runnable
{
    public final AnimationSet scaleAnimationSet;


    @Override
    public final void run() {
        final AnimationSet animationSet = this.scaleAnimationSet;
        animationSet.start();
    }

    public ScaleAnimationStarter2(final AnimationSet scaleAnimationSet) {
        this.scaleAnimationSet = scaleAnimationSet;
    }
}
