/*
 * Update listener for a ValueAnimator that animates three named values, scale, tranX and tranY. On
 * each frame it copies them into the ZoomRecyclerView's scaleFactor, translateX and translateY and
 * then invalidates the view.
 */
package app.ui.listener2;

import android.animation.ValueAnimator;

import com.dralero.common_base.view.custom.ZoomRecyclerView;

/**
 * 自定义属性动画动画更新类
 */
public class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ZoomRecyclerView recyclerView;

    public ZoomAnimatorUpdateListener(ZoomRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The animator must define float values under exactly these names, or the unboxing casts below
     * fail.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        // 获取属性值
        // 缩放比例
        recyclerView.scaleFactor = (float) valueAnimator.getAnimatedValue("scale");
        // 获取在 x 坐标的偏移量
        float offsetX = (float) valueAnimator.getAnimatedValue("tranX");
        // 获取在 y 坐标的偏移量
        float offsetY = (float) valueAnimator.getAnimatedValue("tranY");

        // 写回 RecyclerView 的偏移量
        recyclerView.translateX = offsetX;
        recyclerView.translateY = offsetY;

        //重绘
        recyclerView.invalidate();
    }
}
