/*
 * Frame layout that can force its height to follow its width at a given width-to-height ratio,
 * measured inside the padding. While the ratio is 0 it measures like a plain FrameLayout.
 * setAspectRatio stores a new value and asks for a fresh layout pass.
 */
package com.dralero.common_base.view.widgets;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {

    public double aspectRatio;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int hPadding = getPaddingLeft() + getPaddingRight();
            int vPadding = getPaddingTop() + getPaddingBottom();
            widthSize = widthSize - hPadding;
            heightSize = heightSize - vPadding;
            // Example: an inner size of 1000 by 600 px with ratio 16/9 ≈ 1.778 gives viewRatio
            // 1.667 and offset ≈ 0.067, so the height becomes (int)(1000 / 1.778) = 562. A
            // mismatch under 1% keeps the given height.
            double viewRatio = (double) widthSize / (double) heightSize;
            double offset = Math.abs(this.aspectRatio / viewRatio - 1.0D);
            if (offset >= 0.01D) {
                heightSize = (int) ((double) widthSize / this.aspectRatio);
            }
            heightSize = heightSize + vPadding;
            widthSize += hPadding;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            // Both specs become EXACTLY, so the children are measured against the adjusted size
            // whatever mode the parent used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0) {
            throw new IllegalArgumentException("ratio < 0");
        }
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    protected AspectFrameLayout(Context context) {
        super(context);
    }
}
