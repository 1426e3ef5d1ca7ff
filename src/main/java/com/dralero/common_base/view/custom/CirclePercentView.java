/*
 * Draws an animated circular progress indicator: a ring in ringColor, a progress arc in
 * progressColor starting at the top, and the percent value as text. The constructor reads colours
 * and sizes from layout attributes and builds two paints. onSizeChanged stores the view size and
 * derives radius from the width and stroke. Each onDraw reads percent. startAnimation moves
 * percent toward targetPercent over 700 ms and requests a redraw on every step; it runs when the
 * view attaches to a window and when the progress colour changes.
 */
package com.dralero.common_base.view.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.example.businessvideotwo.R;

import com.dralero.common_base.JsonUtils;

public class CirclePercentView extends View {

    public Paint arcPaint;
    public Paint textPaint;
    /**
     * Current value shown, in whole percent; the animator writes it and onDraw reads it.
     */
    public int percent = 0;
    public int ringColor;
    public int progressColor;
    public float strokeWidth;
    public float textSize;
    public int textColor;
    public int radius;
    public int viewWidth;
    public int viewHeight;
    /**
     * End value of each animation run.
     */
    public int targetPercent = 90;
    public Context context;

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // 读取布局文件中的自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        ringColor = array.getColor(R.styleable.CirclePercentView_cpv_normalColor, context.getResources().getColor(R.color.color_spacing));
        progressColor = array.getColor(R.styleable.CirclePercentView_cpv_selectColor, context.getResources().getColor(R.color.colorPrimary));
        // This attribute value only lasts until onSizeChanged replaces radius with half the width
        // minus half the stroke.
        radius = array.getInteger(R.styleable.CirclePercentView_cpv_radius, JsonUtils.dp2px(this.context, 2.0F));
        strokeWidth = array.getDimension(R.styleable.CirclePercentView_cpv_circleWidth, JsonUtils.dp2px(this.context, 2.0F));
        textSize = array.getDimension(R.styleable.CirclePercentView_cpv_textSize, JsonUtils.sp2px(this.context, 16.0F));
        textColor = array.getColor(R.styleable.CirclePercentView_cpv_textColor, context.getResources().getColor(R.color.color_spacing));
        array.recycle();

        //步骤1：创建画笔 设置相关属性
        arcPaint = new Paint();
        //画笔颜色
        arcPaint.setColor(ringColor);
        //用于定义的图形是否实心（FILL）还是空心（STROKE）
        arcPaint.setStyle(Paint.Style.STROKE);
        // The stroke width applies to both the background circle and the progress arc, since both
        // are drawn with arcPaint.
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置图像抖动效果
        arcPaint.setDither(true);
        //图像边缘的抗锯齿效果处理
        arcPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        //画笔颜色
        textPaint.setColor(textColor);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置图像抖动效果
        textPaint.setDither(true);
        //图像边缘的抗锯齿效果处理
        textPaint.setAntiAlias(true);
    }

    /**
     * Converts percent to sweep degrees with integer arithmetic before widening to float, so 45
     * gives 45 * 360 / 100 = 162, while 33 gives 11880 / 100 = 118 with the fraction dropped.
     */
    private float getRealPercent() {
        return percent * 360 / 100;
    }

    public void startAnimation() {
        // A new animator is created and started on every call; with a single value it runs up to
        // targetPercent.
        ValueAnimator animator = ValueAnimator.ofInt(targetPercent);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //在这个方法里，我们可以拿到这个过程中的整数，从0-targetPercent的所有数
                percent = (Integer) animation.getAnimatedValue();
                //刷新视图
                postInvalidate();
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        //动画时间
        animator.setDuration(700);
        //重复次数
        animator.setRepeatCount(0);
        //开始播放动画
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("tag", "onAttachedToWindow");
        // Runs the fill animation each time the view is attached, so re-adding the view replays
        // it.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("tag", "onDetachedFromWindow");
    }

    /**
     * 重写onDraw
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("tag", "onDraw");
        // arcPaint is shared, and the arc leaves it in progressColor, so its colour is set back to
        // the ring colour at the start of every draw.
        arcPaint.setColor(ringColor);
        // 画一个圆作为背景
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, arcPaint);
        //3.定义一个矩形的范围用 绘制一个圆弧环
        RectF oval = new RectF(strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2);
        arcPaint.setColor(progressColor);
        //4.直接画圆弧
        float realPercent = getRealPercent();
        // The sweep starts at -90 degrees, which is the top, and runs clockwise; useCenter false
        // draws only the arc, not a wedge.
        canvas.drawArc(oval, -90, realPercent, false, arcPaint);

        //绘制文本
        String text = percent + "%";
        Rect bounds = new Rect();
        //圆心居中显示属性值
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float textWidth = bounds.width();
        float textHeight = bounds.height();
        // The text is centred horizontally by the width of its measured bounds; its baseline sits
        // at radius plus half the text height.
        canvas.drawText(text, viewWidth / 2 - textWidth / 2, radius + textHeight / 2, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The cast binds before the division, so width 200 and stroke 10 give 100 - 5 = 95, which
        // puts the ring's centre line on the arc's oval.
        radius = viewWidth / 2 - (int) strokeWidth / 2;
    }

    /**
     * 设置选中的颜色
     */
    public void setSelectColor(int selectColor) {
        this.progressColor = selectColor;
        // Resetting percent makes the next frame draw from empty while the new animation starts.
        percent = 0;
        startAnimation();
    }
}
