/*
 * Draws a dial, an outline circle with 22 evenly spaced spokes. onMeasure sizes the view as a
 * square and sets the radius, and onDraw uses that radius after moving the origin to the centre.
 */
package com.dralero.common_base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

//游戏操作方向键
public class GameControlView extends View {

    public float radius;

    public GameControlView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(radius,radius);
        canvas.save();

        // 外圆
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(0,0,radius,paint);

        // 内圆
        float per = 1.0f;
        // With per at 1.0 the inner radius is 0, so the inner circle is a point and each spoke
        // runs from the rim to the centre.
        float inner = radius - per * radius;
        canvas.drawCircle(0,0,inner,paint);

        for (int i = 0;i<22;i++){
            canvas.save();
            // Float division spaces the 22 spokes about 16.36 degrees apart; save and restore undo
            // each rotation before the next one.
            float degrees = i * (360 / 22f);
            canvas.rotate(degrees);

            canvas.drawLine(0,-radius,0,-inner,paint);
            canvas.restore();
        }
        canvas.restore();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode){
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Without an exact width, the radius falls back to 100 pixels, giving a 200 by 200
                // view; an exact width of 300 gives radius 150. The height spec is not read.
                radius = 100;
                break;
            case MeasureSpec.EXACTLY:
                radius = MeasureSpec.getSize(widthMeasureSpec) / 2;
                break;
        }
        setMeasuredDimension((int) (radius * 2),(int) (radius * 2));
    }
}
