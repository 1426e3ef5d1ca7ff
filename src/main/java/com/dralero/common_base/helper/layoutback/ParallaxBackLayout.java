/*
 * Turns an activity's window content into a page that can be swiped away from the left edge.
 * attachToActivity moves the decor's first child into this layout, which then sits in the decor in
 * its place. Touch events drive DragHelper, whose dragState goes 0 idle, 1 dragging, 2 settling.
 * DragCallback converts positions into scrollPercent, and computeScroll carries on the settle
 * animation frame by frame. drawChild paints the previous page from the static BackActivityHelper
 * stack under the content with a parallax offset, then adds a fading shadow and scrim. Reaching
 * full width finishes the activity.
 */
package com.dralero.common_base.helper.layoutback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.businessvideotwo.R;

import parallax.back.lib.helper.core.BackActivityHelper;
import parallax.back.lib.helper.core.DragHelper;
import parallax.back.lib.helper.core.ParallaxBackable;

import java.util.Stack;

public class ParallaxBackLayout extends FrameLayout {
    /**
     * Created once in the constructor with this layout's DragCallback; its dragState, capturedView
     * and pointer arrays are read and written directly throughout this class.
     */
    public DragHelper dragHelper;
    //滑动过程中支持的边界：1 左边缘
    public int edgeFlags = DragHelper.EDGE_LEFT;
    //当前正在拖拽的Content View
    public View contentView;
    //滑动结束时视图的横向位置
    public int lastLeft;
    //滑动结束时视图的纵向位置
    public int lastTop;
    //当前滑动的方向比例
    public float scrollPercent;
    //控制back百分比
    public float scrollThreshold = 0.3f;
    //当前阴影透明度
    public float shadowAlpha;
    //阴影的绘制Drawable对象
    public Drawable shadowDrawable;
    //是否可以手势滑动
    public boolean enableGesture = true;
    //滑动delegate
    public BackActivityHelper swipeHelper;
    //背景蒙层色值
    public int scrimColor = 0x99000000;
    //当前View是否布局中
    public boolean inLayout;

    /**
     * Only builds the drag machinery; the layout has no content and no activity until
     * attachToActivity is called.
     */
    public ParallaxBackLayout(Context context) {
        super(context, null);
        DragCallback callback = new DragCallback();
        dragHelper = new DragHelper(getContext(), this, callback);
        // Drawn just left of the content's left edge as the edge shadow while a drag or settle is
        // running.
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
    }

    private void setContentView(View view) {
        contentView = view;
    }

    /**
     * 将滑动IView和目标Activity绑定
     */
    public void attachToActivity(BackActivityHelper backHelper) {
        // Stored so that DragCallback can finish this activity, and so the next page can reach
        // this layout through the stack.
        swipeHelper = backHelper;
        ViewGroup decor = (ViewGroup) backHelper.activity.getWindow().getDecorView();
        // Assumes the decor's first child is a ViewGroup; the cast fails otherwise.
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        // The child must be detached from the decor before addView, because a view with a parent
        // cannot be added to another.
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        // Adding this layout last means the decor now holds this layout, and this layout holds the
        // original content.
        decor.addView(this);
    }

    @Override
    public void computeScroll() {
        // Runs on every frame, not only while settling, so the shadow always tracks the latest
        // scrollPercent.
        shadowAlpha = 1 - scrollPercent;
        //自动滑动阶段(状态2)：推进滚动动画，并同步被拖拽View的位置
        if (dragHelper.dragState == 2) {
            // Moves the scroller forward in time; keepGoing is false once its animation has ended.
            boolean keepGoing = dragHelper.scroller.overScroller.computeScrollOffset();
            int x = dragHelper.scroller.overScroller.getCurrX();
            int y = dragHelper.scroller.getCurrY();
            // Deltas are taken from the view's current position, so the offsets below place it
            // exactly at the scroller's position.
            int dx = x - dragHelper.capturedView.getLeft();
            int dy = y - dragHelper.capturedView.getTop();
            if (dx != 0) {
                dragHelper.capturedView.offsetLeftAndRight(dx);
            }
            if (dy != 0) {
                dragHelper.capturedView.offsetTopAndBottom(dy);
            }
            if (dx != 0 || dy != 0) {
                // Goes through the same callback as a manual drag, so scrollPercent, lastLeft and
                // finishing all update during the settle animation.
                dragHelper.callback.onViewPositionChanged(dragHelper.capturedView, x, y, dx, dy);
            }
            //已到达终点时提前结束动画
            if (keepGoing && x == dragHelper.scroller.overScroller.getFinalX()
                    && y == dragHelper.scroller.overScroller.getFinalY()) {
                // Ends the animation as soon as the final point is reached, instead of waiting out
                // its remaining duration.
                dragHelper.scroller.overScroller.abortAnimation();
                keepGoing = !dragHelper.scroller.isFinished();
            }
            if (!keepGoing) {
                // The switch to idle is posted to a later message, so dragState is still 2 for the
                // rest of this frame.
                dragHelper.parentView.post(dragHelper.setIdleRunnable);
            }
        }
        if (dragHelper.dragState == 2) {
            // Requests another frame so computeScroll runs again while the settle animation
            // continues.
            postInvalidateOnAnimation();
        }
    }

    /**
     * 获取绘制子元素
     */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        //子元素对应当前的ContentView
        boolean isDrawContent = child == contentView;
        // Parallax runs only for ParallaxBackable contexts whose content is offset. For width 1080
        // and left 540, the canvas shifts by (540-1080)/2 = -270 and the clip right is
        // (540+1080)/2 = 810. On screen that is 810 - 270 = 540, so the previous page shows only
        // left of the content. Integer division can make this differ by a pixel for odd sums.
        if (enableGesture && getContext() instanceof ParallaxBackable && child.getLeft() != 0) {
            //记录当前canvas的绘制状态
            int count = canvas.save();
            //回退至父级可拖动的View的位置
            canvas.translate((child.getLeft() - getWidth()) / 2, 0);
            //X轴方向 目标不能大于最大宽度
            int clipRight = (child.getLeft() + getWidth()) / 2;
            //Y轴刷新的高度不能大于最大高度
            int clipBottom = child.getBottom();
            canvas.clipRect(0, 0, clipRight, clipBottom);
            //需要滑动返回的View：栈中的上一个页面
            Stack<BackActivityHelper> helperStack = BackActivityHelper.stack;
            BackActivityHelper previousHelper;
            // The page beneath is the second entry from the top of the static stack; with fewer
            // than two entries, nothing is drawn under the content.
            if (helperStack.size() >= 2) {
                previousHelper = helperStack.elementAt(helperStack.size() - 2);
            } else {
                previousHelper = null;
            }
            if (previousHelper != null) {
                // Draws the previous activity's content view straight onto this canvas, inside the
                // clip and translation set up above.
                previousHelper.layout.getContentView().draw(canvas);
            }
            //恢复到记录时的状态
            canvas.restoreToCount(count);
        }
        //绘制View裁减到的区域
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The shadow and scrim are painted after the content and only while a drag or settle is
        // active, so an idle page shows neither.
        if (shadowAlpha > 0 && isDrawContent) {
            //状态0表示空闲
            if (dragHelper.dragState != 0) {
                //添加颜色蒙层和阴影效果
                shadowDrawable.setBounds(child.getLeft() - shadowDrawable.getIntrinsicWidth(),
                        child.getTop(), child.getLeft(), child.getBottom());
                // Fades with the slide, for example shadowAlpha 0.75 gives 191.
                shadowDrawable.setAlpha((int) (shadowAlpha * 255));
                shadowDrawable.draw(canvas);
                //在滑动的过程中，支持将透明颜色逐渐渗透到透明色
                int baseAlpha = (scrimColor & 0xff000000) >>> 24;
                // For the default base alpha 0x99 (153) and shadowAlpha 0.5 this is 76; the result
                // is then joined back with the original RGB bits.
                int alpha = (int) (baseAlpha * shadowAlpha);
                int color = alpha << 24 | (scrimColor & 0xffffff);
                if ((edgeFlags & DragHelper.EDGE_LEFT) != 0) {
                    //蒙层只绘制在内容左侧露出的区域
                    canvas.clipRect(0, 0, child.getLeft(), getHeight());
                }
                // With the left flag set, the clip above limits this fill to the strip left of the
                // content; otherwise the whole canvas is tinted.
                canvas.drawColor(color);
            }
        }
        return ret;
    }

    /**
     * 获取可以滑动的Content元素
     */
    public View getContentView() {
        // The layout on top of this page calls this method to draw this page underneath it.
        return contentView;
    }

    /**
     * 手势拦截器
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With gestures disabled, touches always pass through to the content.
        if (!enableGesture) {
            return false;
        }
        // An ArrayIndexOutOfBoundsException from the helper is swallowed, and the event is treated
        // as not intercepted.
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException ex) {
            //无需处理
        }
        return false;
    }

    /**
     * layout变化的时候，按记录的位置重新摆放ContentView
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Set before laying out the child so that any requestLayout it triggers is dropped by the
        // override below.
        inLayout = true;
        if (contentView != null) {
            // Only contentView is positioned, at its measured size and at the last dragged offset;
            // any other child is not laid out here.
            contentView.layout(lastLeft, lastTop, lastLeft + contentView.getMeasuredWidth(),
                    lastTop + contentView.getMeasuredHeight());
        }
        inLayout = false;
    }

    /**
     * 处理触摸事件，驱动ContentView的拖拽
     * 拖拽状态：0 空闲，1 拖拽中，2 自动滑动中
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new gesture first clears whatever the helper kept from the previous one.
            dragHelper.cancel();
        }
        if (dragHelper.velocityTracker == null) {
            // The velocity tracker is obtained lazily, and every event is added to it before the
            // switch, including the one that starts a gesture.
            dragHelper.velocityTracker = VelocityTracker.obtain();
        }
        dragHelper.velocityTracker.addMovement(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                int pointerId = event.getPointerId(0);
                View toCapture = dragHelper.findTopChildUnder((int) x, (int) y);
                dragHelper.saveInitialMotion(x, y, pointerId);
                // On first contact the helper records pointer 0's start point and tries to capture
                // the view under it.
                dragHelper.tryCaptureViewForDrag(toCapture, pointerId);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerId = event.getPointerId(actionIndex);
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);
                dragHelper.saveInitialMotion(x, y, pointerId);
                // When idle, a second finger may start a capture of its own; otherwise it can only
                // take over if it lands inside the view already captured.
                if (dragHelper.dragState == 0) {
                    dragHelper.tryCaptureViewForDrag(dragHelper.findTopChildUnder((int) x, (int) y), pointerId);
                } else {
                    //新手指落在正在拖拽的View上时，尝试让它接管拖拽
                    int touchX = (int) x;
                    int touchY = (int) y;
                    View captured = dragHelper.capturedView;
                    if (captured != null && touchX >= captured.getLeft() && touchX < captured.getRight()
                            && touchY >= captured.getTop() && touchY < captured.getBottom()) {
                        dragHelper.tryCaptureViewForDrag(dragHelper.capturedView, pointerId);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Not dragging yet, or still settling: look for any finger that has begun an edge
                // drag or passed the touch slop.
                if (dragHelper.dragState != 1) {
                    //尚未拖拽：检查是否有手指越过阈值并捕获View
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int pointerId = event.getPointerId(i);
                        float x = event.getX(i);
                        float y = event.getY(i);
                        // Initial positions are indexed by pointer id, not by pointer index.
                        float dx = x - dragHelper.initialMotionX[pointerId];
                        float dy = y - dragHelper.initialMotionY[pointerId];
                        dragHelper.reportNewEdgeDrags(dx, dy, pointerId);
                        // reportNewEdgeDrags can start the drag by itself, so scanning stops as
                        // soon as the state becomes 1.
                        if (dragHelper.dragState == 1) {
                            break;
                        }
                        View toCapture = dragHelper.findTopChildUnder((int) x, (int) y);
                        if (dragHelper.checkTouchSlop(toCapture, dx, dy)
                                && dragHelper.tryCaptureViewForDrag(toCapture, pointerId)) {
                            break;
                        }
                    }
                    dragHelper.saveLastMotion(event);
                    // The event is consumed, but nothing moves until a capture has happened.
                    return true;
                }
                // Dragging: the view moves by how far the active pointer travelled since the last
                // event.
                int pointerIndex = event.findPointerIndex(dragHelper.activePointerId);
                float x = event.getX(pointerIndex);
                float y = event.getY(pointerIndex);
                int activePointerId = dragHelper.activePointerId;
                // Cast to int drops the fraction, for example a move of 12.7 px moves the view 12
                // px.
                int dx = (int) (x - dragHelper.lastMotionX[activePointerId]);
                int dy = (int) (y - dragHelper.lastMotionY[activePointerId]);
                int newLeft = dragHelper.capturedView.getLeft() + dx;
                int newTop = dragHelper.capturedView.getTop() + dy;
                int oldLeft = dragHelper.capturedView.getLeft();
                int oldTop = dragHelper.capturedView.getTop();
                if (dx != 0) {
                    //只有从左边缘开始的拖动才能横向移动，范围限制在 [0, 宽度]
                    View captured = dragHelper.capturedView;
                    if ((edgeFlags & DragHelper.EDGE_LEFT) != 0) {
                        // Clamped to [0, width], for example width 1080, left 1000, dx 150 gives
                        // 1080, and left 10, dx -30 gives 0.
                        newLeft = Math.min(captured.getWidth(), Math.max(newLeft, 0));
                    } else {
                        newLeft = 0;
                    }
                    dragHelper.capturedView.offsetLeftAndRight(newLeft - oldLeft);
                }
                if (dy != 0) {
                    //纵向位置固定为0
                    dragHelper.capturedView.offsetTopAndBottom(0 - oldTop);
                    newTop = 0;
                }
                if (dx != 0 || dy != 0) {
                    // newLeft - oldLeft is the movement actually applied, which can differ from dx
                    // after clamping.
                    dragHelper.callback.onViewPositionChanged(dragHelper.capturedView, newLeft, newTop,
                            newLeft - oldLeft, newTop - oldTop);
                }
                dragHelper.saveLastMotion(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerId = event.getPointerId(actionIndex);
                // Only matters when the lifted finger is the one driving the drag.
                if (dragHelper.dragState == 1 && pointerId == dragHelper.activePointerId) {
                    //拖拽的手指抬起：寻找另一根仍在该View上的手指接管
                    int newActivePointer = -1;
                    int pointerCount = event.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        int otherId = event.getPointerId(i);
                        if (otherId != dragHelper.activePointerId) {
                            View view = dragHelper.findTopChildUnder((int) event.getX(i), (int) event.getY(i));
                            View captured = dragHelper.capturedView;
                            if (view == captured && dragHelper.tryCaptureViewForDrag(captured, otherId)) {
                                newActivePointer = dragHelper.activePointerId;
                                break;
                            }
                        }
                    }
                    // No other finger is on the captured view, so the view is released and
                    // settles.
                    if (newActivePointer == -1) {
                        dragHelper.releaseViewForPointerUp();
                    }
                }
                // The lifted pointer's history is cleared in every case, so a later pointer that
                // reuses the id starts fresh.
                dragHelper.clearMotionHistory(pointerId);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragHelper.dragState == 1) {
                    // The release happens before cancel, so the settle decision is made while the
                    // drag state is still 1.
                    dragHelper.releaseViewForPointerUp();
                }
                dragHelper.cancel();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (dragHelper.dragState == 1) {
                    // Zero velocity means onViewReleased can only choose the open position when
                    // scrollPercent is above the threshold.
                    dragHelper.dispatchViewReleased(0.0F, 0.0F);
                }
                dragHelper.cancel();
                break;
            }
            default:
                break;
        }
        // While gestures are enabled, every touch reaching this method is consumed.
        return true;
    }

    @Override
    public void requestLayout() {
        // Layout requests made during onLayout are dropped instead of scheduling another pass.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    //用于是否支持手势滑动
    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    //设置手势蒙层的颜色
    public void setScrimColor(int color) {
        scrimColor = color;
        // Redraws so that the next frame uses the new scrim color.
        invalidate();
    }

    //设置划过多少百分比以后不会触发关闭事件，某些情况下可能不需要完全划出后关闭
    public void setScrollThresHold(float threshold) {
        // Both bounds are excluded, so 0 and 1.0 throw.
        if (threshold >= 1.0f || threshold <= 0) {
            throw new IllegalArgumentException("Threshold value should be between 0 and 1.0");
        }
        scrollThreshold = threshold;
    }

    /**
     * 手势监听器, 用于拖动回调
     */
    public class DragCallback extends DragHelper.Callback {
        public boolean hasScrolled;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Capture is allowed only when the pointer touched an edge included in edgeFlags.
            return dragHelper.isEdgeTouched(edgeFlags, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Returns the left-edge bit itself: non-zero when left swiping is enabled, 0
            // otherwise.
            return edgeFlags & DragHelper.EDGE_LEFT;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward velocity, or a position past the threshold, settles to full width; for
            // example 0.35 with threshold 0.3 opens fully, and 0.2 with xvel 0 returns to 0.
            int left = xvel > 0 || scrollPercent > scrollThreshold ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            // Invalidating starts the computeScroll loop that carries the settle animation
            // forward.
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            //在找到左侧的视图才需要对应的比例计算
            if ((edgeFlags & DragHelper.EDGE_LEFT) != 0) {
                // For example left 540 of width 1080 gives 0.5.
                scrollPercent = Math.abs((float) left / contentView.getWidth());
            }
            // These values are what onLayout reuses to keep the content at its dragged position.
            lastLeft = left;
            lastTop = top;
            invalidate();
            if (scrollPercent < scrollThreshold && !hasScrolled) {
                hasScrolled = true;
            }
            if (scrollPercent >= 1) {
                // Later frames can also report full width, so the isFinishing check makes sure
                // finish and the transition override run only once.
                if (!swipeHelper.activity.isFinishing()) {
                    swipeHelper.activity.finish();
                    //手势触发的finish，不需要
                    swipeHelper.activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

}
