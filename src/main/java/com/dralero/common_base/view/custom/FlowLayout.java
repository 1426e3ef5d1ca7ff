/*
 * Lays out children left to right in rows, starting a new row when the next child plus its margins
 * would pass the content width, and aligns each row to the left, the centre or the right.
 * onMeasure walks the children to sum the row heights and find the widest row, then either honours
 * an EXACTLY spec or adds padding. onLayout runs after measuring and rebuilds the public row lists
 * from the measured sizes before placing each child. GONE children take no space in either pass.
 * The generate*LayoutParams overrides give children MarginLayoutParams, which both passes cast to.
 */
package com.dralero.common_base.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.businessvideotwo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {

    /**
     * Row state rebuilt by every onLayout. rows, rowHeights and rowWidths share an index, with one
     * entry per row, and the widths and heights include child margins.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    public List<Integer> rowWidths = new ArrayList<>();
    public List<View> currentRow = new ArrayList<>();

    // -1 左对齐，0 居中，1 右对齐（行内子view倒序排列）
    public int gravity;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Defaults to -1 (left) when the attribute is not set.
        gravity = ta.getInt(R.styleable.FlowLayout_tag_gravity, -1);
        // The direction comes from the default locale, not from the view's own layout direction.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        // 从右到左的语言环境下：左右对齐互换，居中不变
        gravity = isRtl ? -gravity : gravity;
        ta.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content MarginLayoutParams with zero margins, so
        // the casts in measure and layout hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public LayoutParams generateLayoutParams(LayoutParams lp) {
        // Overload resolution picks the LayoutParams constructor, so only width and height are
        // copied.
        return new MarginLayoutParams(lp);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }



    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows from piling up across repeated layout passes.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        int width = getWidth();
        int rowWidth = 0;
        int rowHeight = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int horizontalMargin = childWidth + params.leftMargin + params.rightMargin;
            int verticalMargin = childHeight + params.topMargin + params.bottomMargin;
            // A child that alone is wider than the content area still gets a row to itself; if it
            // comes first, an empty row of zero width and height is recorded before it.
            if (rowWidth + horizontalMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(rowHeight);
                rows.add(currentRow);
                rowWidths.add(rowWidth);
                rowWidth = 0;
                rowHeight = verticalMargin;
                // A fresh list is needed because the old one now belongs to rows.
                currentRow = new ArrayList<>();
            }

            currentRow.add(child);
            rowWidth += horizontalMargin;
            rowHeight = Math.max(rowHeight, verticalMargin);
        }
        // The last row is always added, so rows has at least one entry even when there are no
        // visible children.
        rowHeights.add(rowHeight);
        rowWidths.add(rowWidth);
        rows.add(currentRow);

        // l and t are reused as placement cursors; the bounds passed in are not read.
        l = getPaddingLeft();
        t = getPaddingTop();

        int rowCount = rows.size();
        for (int i = 0; i < rowCount; i++) {
            currentRow = rows.get(i);
            rowHeight = rowHeights.get(i);
            rowWidth = rowWidths.get(i);
            final int alignGravity = gravity;
            switch (alignGravity) {
                case -1:
                    l = getPaddingLeft();
                    break;
                case 0:
                    // For centring, width 300, both paddings 10 and a row of width 200 give l = 10
                    // + (280 - 200) / 2 = 50.
                    l = getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
                    break;
                case 1: {
                    // For example, width 300, both paddings 10 and a row of width 200 give l = 90,
                    // so the row ends at 290.
                    l = width - rowWidth - getPaddingRight();
                    // Reversing the row's list in place puts the first child at the right edge.
                    // rows is rebuilt on the next layout, so reversals do not build up, and the
                    // ViewGroup's child order is unchanged.
                    Collections.reverse(currentRow);
                    break;
                }
            }
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) continue;
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                int left = l + params.leftMargin;
                int top = t + params.topMargin;
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();

                child.layout(left, top, right, bottom);
                // Advances by the child's full width with margins, the same amount that was
                // counted into rowWidth.
                l += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            // Rows stack with no extra gap; rowHeight already includes the tallest child's
            // vertical margins.
            t += rowHeight;
        }


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowWidth = 0;
        int rowHeight = 0;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mWidth = 0;
        int mHeight = 0;

        int lineCount = getChildCount();

        // Uses the same wrapping rule as onLayout, so the measured size matches the rows that are
        // laid out later.
        for (int i = 0; i < lineCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // If the last child is GONE, the open row must be closed here, because the
                // end-of-loop check below is skipped.
                if (i == lineCount - 1) {
                    mHeight += rowHeight;
                    mWidth = Math.max(rowWidth, mWidth);
                }
                continue;
            }
            // measureChildWithMargins accounts for this view's padding and the child's margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int horizontalMargin = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int verticalMargin = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            if (rowWidth + horizontalMargin > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                mWidth = Math.max(mWidth, rowWidth);
                mHeight += rowHeight;
                // The new row starts already holding this child.
                rowWidth = horizontalMargin;
                rowHeight = verticalMargin;
            } else {
                rowWidth += horizontalMargin;
                rowHeight = Math.max(rowHeight, verticalMargin);
            }

            // For children 100, 100 and 150 wide (margins included) in a content width of 280, the
            // first two fill row 1 at 200 and the third wraps. Closing here adds row 2's height
            // and gives width = max(200, 150) = 200.
            if (i == lineCount - 1) {
                mHeight += rowHeight;
                mWidth = Math.max(rowWidth, mWidth);
            }
        }

        // Under EXACTLY the spec size is used; otherwise padding is added around the content size.
        mWidth = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth :
                paddingLeft + mWidth + paddingRight;
        mHeight = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight :
                paddingTop + mHeight + paddingBottom;
        setMeasuredDimension(mWidth, mHeight);
    }
}
