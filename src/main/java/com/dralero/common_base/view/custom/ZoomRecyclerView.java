/*
 * Children are drawn shifted by translateX and translateY and scaled by scaleFactor about the
 * view's top-left corner. zoomTo animates all three together to new targets, and listeners built
 * on this view receive the animator's updates and its end.
 */
package com.dralero.common_base.view.custom;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener2.ZoomAnimatorListener;
import app.ui.listener2.ZoomAnimatorUpdateListener;

/**
 * RecyclerView drawn translated and scaled; zoomTo animates both.
 */
public class ZoomRecyclerView extends RecyclerView {

    public boolean isAnimating;
    public float scaleFactor = 1f;
    public float translateX;
    public float translateY;

    public ZoomRecyclerView(Context context) {
        super(context);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void zoomTo(float scale, float tranX, float tranY) {
        // Each holder starts from the current value, so a zoom begun mid-way continues from what
        // is on screen.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("scale", scaleFactor, scale),
                PropertyValuesHolder.ofFloat("tranX", translateX, tranX),
                PropertyValuesHolder.ofFloat("tranY", translateY, tranY));
        animator.addUpdateListener(new ZoomAnimatorUpdateListener(this));
        animator.addListener(new ZoomAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Translate, then scale: a child point at x draws at translateX + x * scaleFactor, so with
        // scale 2 and translateX -100, x = 100 lands at 100.
        canvas.translate(translateX, translateY);
        canvas.scale(scaleFactor, scaleFactor);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
