/*
 * Takes part in nested scrolling as the parent. It accepts vertical scrolls, and in
 * onNestedPreScroll it scrolls itself first, by at most the first child's height, and reports how
 * much it used. scrollTo records whether that child is fully shown or fully hidden and tells the
 * listener only when this changes. onMeasure makes the second child as tall as this layout.
 */
package com.example.businessvideotwo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Vertical layout whose first child (the video header) collapses while the scrolling child below it
 * scrolls up, and expands again when that child is back at its top. Collapsed pauses the video,
 * expanded plays it.
 */
class NestedParent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var expandChangeListener: ExpandChangeListener? = null
    /**
     * Starts true because the layout starts at scrollY 0 with the header fully visible.
     */
    private var expanded = true

    init {
        orientation = VERTICAL
    }

    fun setExpandChangeListener(listener: ExpandChangeListener?) {
        expandChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The scrolling child gets the whole height, so it fills the screen once the header is gone.
        if (childCount > 1) {
            getChildAt(1).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    /**
     * Only vertical nested scrolls are accepted, so horizontal ones stay with the child alone.
     */
    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int) =
        nestedScrollAxes and SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // With no first child the height is 0, and no scroll is ever taken.
        val header = getChildAt(0)?.height ?: 0
        // Hiding happens on an upward content scroll (dy greater than 0) while part of the header
        // still shows.
        val hide = dy > 0 && scrollY < header
        // Showing happens only once the child cannot scroll further toward its own top.
        val show = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)
        if (hide || show) {
            // With header 300, scrollY 250 and dy 80, this gives by = 50: the header finishes
            // hiding and the child gets the other 30. With scrollY 20 and dy -50, it gives by =
            // -20.
            val by = dy.coerceIn(-scrollY, header - scrollY)
            scrollBy(0, by)
            // Tells the child how much of dy was already used, so it scrolls only the rest.
            consumed[1] = by
        }
    }

    override fun scrollTo(x: Int, y: Int) {
        super.scrollTo(x, y)
        val header = getChildAt(0)?.height ?: 0
        // Between 0 and the header height the old state is kept, so the listener fires only at the
        // two ends.
        val nowExpanded = if (y <= 0) true else if (y >= header) false else expanded
        if (nowExpanded != expanded) {
            expanded = nowExpanded
            // Passes true when the header has just become fully shown, and false when it has just
            // become fully hidden.
            expandChangeListener?.onPlayStateChanged(nowExpanded)
        }
    }

    interface ExpandChangeListener {
        fun onPlayStateChanged(isPlaying: Boolean)
    }
}
