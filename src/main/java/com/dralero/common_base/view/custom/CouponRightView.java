/*
 * Custom view whose onDraw lets View draw first, saves the canvas state, and then sets its paint
 * to the couponBlue colour resource.
 */
package com.dralero.common_base.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.example.businessvideotwo.R;

//优惠券右边布局
public class CouponRightView extends View {

    private Paint mPaint = new Paint();

    public CouponRightView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // The colour is looked up from resources on every draw.
        mPaint.setColor(getResources().getColor(R.color.couponBlue));
    }
}
