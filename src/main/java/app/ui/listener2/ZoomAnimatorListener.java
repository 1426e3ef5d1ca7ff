/*
 * Animator listener that keeps the ZoomRecyclerView's isAnimating flag in step with an animation.
 * The flag is set true on start and false on either cancel or end, so it clears even when the
 * animation is cut short.
 */
package app.ui.listener2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dralero.common_base.view.custom.ZoomRecyclerView;

public class ZoomAnimatorListener extends AnimatorListenerAdapter {

    /**
     * 作用于的 recyclerView
     */
    public final ZoomRecyclerView recyclerView;

    public ZoomAnimatorListener (ZoomRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 动画取消
        recyclerView.isAnimating=false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束
        recyclerView.isAnimating= false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 动画开始
        recyclerView.isAnimating = true;
    }
}
