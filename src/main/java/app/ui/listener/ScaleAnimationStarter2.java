package app.ui.listener;

import android.view.animation.AnimationSet;

import com.example.businessvideotwo.ui.activity.FrenchWindowVActivity;

/**
 * Starts the pulse animation once the posting view has run its queue.
 */
public final class ScaleAnimationStarter2 implements Runnable
{
    public final AnimationSet scaleAnimationSet;


    @Override
    public final void run() {
        final AnimationSet animationSet = this.scaleAnimationSet;
        final int initialCode = FrenchWindowVActivity.INITIAL_CODE;
        animationSet.start();
    }

    public ScaleAnimationStarter2(final AnimationSet scaleAnimationSet) {
        this.scaleAnimationSet = scaleAnimationSet;
    }
}
