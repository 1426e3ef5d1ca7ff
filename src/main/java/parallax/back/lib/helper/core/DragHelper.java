/*
 * Tracks touches on a parent view's children and decides when one is captured for dragging. It
 * reports captures, releases, state changes and left-edge drags to a Callback.
 * shouldInterceptTouchEvent records each pointer's start and last position in arrays indexed by
 * pointer id and feeds a VelocityTracker. Once a move passes touch slop and the callback accepts
 * the child, dragState becomes 1. On release, releaseViewForPointerUp turns the tracked velocity
 * into clamped values for onViewReleased, which may call settleCapturedViewAt to start an
 * OverScroller animation and enter state 2.
 */
package parallax.back.lib.helper.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import java.util.Arrays;

/**
 * Drag tracking for ParallaxBackLayout, which drives its touch and settle steps itself and so reads
 * these fields directly. States: 0 idle, 1 dragging, 2 settling.
 */
public class DragHelper {
    public static final int EDGE_LEFT = 1;

    public int dragState;
    public final DragScroller scroller;
    public View capturedView;
    public final Callback callback;
    public final ViewGroup parentView;
    /**
     * setDragState removes this from the parent's queue on every call, so a pending switch to idle
     * cannot land after a newer state.
     */
    public final Runnable setIdleRunnable = () -> setDragState(0);
    public VelocityTracker velocityTracker;
    /**
     * Indexed by pointer id, not pointer index. saveInitialMotion grows all five arrays together,
     * so they always share one length.
     */
    public float[] initialMotionX = new float[0];
    public float[] initialMotionY = new float[0];
    public float[] lastMotionX = new float[0];
    public float[] lastMotionY = new float[0];
    public int[] initialEdgesTouched = new int[0];
    /**
     * Bit mask of the pointer ids that are down: bit n is set for id n.
     */
    public int pointersDown;
    /**
     * -1 means no pointer owns the drag. tryCaptureViewForDrag sets it and cancel resets it.
     */
    public int activePointerId = -1;
    public final int touchSlop;
    public final int edgeSize;
    public final float maxVelocity;
    public final float minVelocity;
    /**
     * True only while onViewReleased is running, so code inside that callback can tell it is
     * handling a release.
     */
    public boolean releaseInProgress;

    public DragHelper(Context context, ViewGroup parentView, Callback callback) {
        this.parentView = parentView;
        this.callback = callback;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // 20 dp rounded to whole pixels. At density 2.0 this is (int) 40.5 = 40 px, the width of
        // the left-edge zone.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        maxVelocity = vc.getScaledMaximumFlingVelocity();
        minVelocity = vc.getScaledMinimumFlingVelocity();
        scroller = new DragScroller(new OverScroller(context, new DecelerateInterpolator()));
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int actionIndex = ev.getActionIndex();
        // A new gesture starts from a cleared history, so positions and velocity from an earlier
        // gesture do not carry over.
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
        }
        // Obtained lazily because cancel recycles the tracker and sets it to null.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                float x = ev.getX(actionIndex);
                float y = ev.getY(actionIndex);
                int pointerId = ev.getPointerId(actionIndex);
                saveInitialMotion(x, y, pointerId);
                View toCapture = findTopChildUnder((int) x, (int) y);
                // A touch that lands, during settling, on the child being animated grabs it again
                // at once, without waiting for touch slop.
                if (dragState == 2 && toCapture == capturedView) {
                    tryCaptureViewForDrag(toCapture, pointerId);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                for (int i = 0; i < ev.getPointerCount(); i++) {
                    int pointerId = ev.getPointerId(i);
                    // Pointers whose down was never recorded have no start position and are
                    // skipped.
                    if (pointerId >= initialMotionX.length) continue;
                    float x = ev.getX(i);
                    float y = ev.getY(i);
                    float dx = x - initialMotionX[pointerId];
                    float dy = y - initialMotionY[pointerId];
                    View toCapture = findTopChildUnder((int) x, (int) y);
                    // This runs on every move that meets the edge condition, not just the first
                    // one, so onEdgeDragStarted can be called repeatedly during one gesture.
                    reportNewEdgeDrags(dx, dy, pointerId);
                    // Once a drag is active, the remaining pointers in this event are not checked.
                    // The last positions are still saved after the loop.
                    if (dragState == 1) break;
                    if (checkTouchSlop(toCapture, dx, dy) && tryCaptureViewForDrag(toCapture, pointerId)) break;
                }
                saveLastMotion(ev);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                clearMotionHistory(ev.getPointerId(actionIndex));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancel();
                break;
        }
        // Asks the parent to intercept only while a drag is in progress.
        return dragState == 1;
    }

    public void cancel() {
        // Leaves dragState and capturedView unchanged. Only setDragState clears those.
        activePointerId = -1;
        Arrays.fill(initialMotionX, 0);
        Arrays.fill(initialMotionY, 0);
        Arrays.fill(lastMotionX, 0);
        Arrays.fill(lastMotionY, 0);
        Arrays.fill(initialEdgesTouched, 0);
        pointersDown = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setDragState(int state) {
        parentView.removeCallbacks(setIdleRunnable);
        if (dragState != state) {
            dragState = state;
            callback.onViewDragStateChanged(state);
            // The callback sees the new state before capturedView is cleared, so during
            // onViewDragStateChanged(0) it can still read the view that was dragged.
            if (state == 0) capturedView = null;
        }
    }

    public View findTopChildUnder(int x, int y) {
        // Walks the children from last to first, so the child drawn on top wins where children
        // overlap. The right and bottom edges are exclusive.
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public void saveInitialMotion(float x, float y, int pointerId) {
        // A first pointer with id 2 grows each array to length 3, and Arrays.copyOf keeps the
        // values already stored.
        if (pointerId >= initialMotionX.length) {
            int size = pointerId + 1;
            initialMotionX = Arrays.copyOf(initialMotionX, size);
            initialMotionY = Arrays.copyOf(initialMotionY, size);
            lastMotionX = Arrays.copyOf(lastMotionX, size);
            lastMotionY = Arrays.copyOf(lastMotionY, size);
            initialEdgesTouched = Arrays.copyOf(initialEdgesTouched, size);
        }
        initialMotionX[pointerId] = lastMotionX[pointerId] = x;
        initialMotionY[pointerId] = lastMotionY[pointerId] = y;
        // The edge is judged once, at the down position. With edgeSize 40, a down at x = 15 marks
        // EDGE_LEFT for the rest of that pointer's gesture.
        initialEdgesTouched[pointerId] = x < edgeSize ? EDGE_LEFT : 0;
        pointersDown |= 1 << pointerId;
    }

    public void saveLastMotion(MotionEvent ev) {
        for (int i = 0; i < ev.getPointerCount(); i++) {
            int pointerId = ev.getPointerId(i);
            if (pointerId < lastMotionX.length) {
                lastMotionX[pointerId] = ev.getX(i);
                lastMotionY[pointerId] = ev.getY(i);
            }
        }
    }

    public void clearMotionHistory(int pointerId) {
        // Ids that were never recorded have nothing to clear.
        if (pointerId >= initialMotionX.length) return;
        initialMotionX[pointerId] = initialMotionY[pointerId] = 0;
        lastMotionX[pointerId] = lastMotionY[pointerId] = 0;
        initialEdgesTouched[pointerId] = 0;
        pointersDown &= ~(1 << pointerId);
    }

    /** True when the pointer went down within the given edges. */
    public boolean isEdgeTouched(int edges, int pointerId) {
        // The shift binds before &, so this tests that pointer's down bit first. That bit is set
        // only by saveInitialMotion, which grows the arrays, so the array read stays within their
        // length.
        return (pointersDown & 1 << pointerId) != 0 && (initialEdgesTouched[pointerId] & edges) != 0;
    }

    public boolean tryCaptureViewForDrag(View toCapture, int pointerId) {
        // Capturing the same view again with the same pointer succeeds without asking the callback
        // a second time.
        if (toCapture == capturedView && activePointerId == pointerId) {
            return true;
        }
        // A child is captured only when it exists and the callback accepts it. Otherwise nothing
        // changes.
        if (toCapture != null && callback.tryCaptureView(toCapture, pointerId)) {
            capturedView = toCapture;
            activePointerId = pointerId;
            callback.onViewCaptured(toCapture, pointerId);
            setDragState(1);
            return true;
        }
        return false;
    }

    public void reportNewEdgeDrags(float dx, float dy, int pointerId) {
        // Reports only the left edge and only rightward moves: dx must pass touch slop and exceed
        // |dy|. With a slop of 16, dx 20 and dy 10 reports, while dx 20 and dy 25 does not.
        if (isEdgeTouched(EDGE_LEFT, pointerId) && dx > touchSlop && Math.abs(dy) < dx) {
            callback.onEdgeDragStarted(EDGE_LEFT, pointerId);
        }
    }

    public boolean checkTouchSlop(View child, float dx, float dy) {
        if (child == null) return false;
        // A drag range of 0 means the child cannot move along that axis.
        boolean horizontal = callback.getViewHorizontalDragRange(child) > 0;
        boolean vertical = callback.getViewVerticalDragRange(child) > 0;
        // When both axes can move, the squared distance is compared. With a slop of 16 the limit
        // is 256, so dx 12 and dy 12 gives 288 and passes, though neither value alone would.
        if (horizontal && vertical) return dx * dx + dy * dy > touchSlop * touchSlop;
        if (horizontal) return Math.abs(dx) > touchSlop;
        if (vertical) return Math.abs(dy) > touchSlop;
        // A child with no drag range on either axis never passes slop, so a move never captures
        // it.
        return false;
    }

    public void releaseViewForPointerUp() {
        // Units of 1000 give pixels per second, capped at maxVelocity. The tracker must still
        // exist here, so this has to run before cancel recycles it.
        velocityTracker.computeCurrentVelocity(1000, maxVelocity);
        dispatchViewReleased(clampVelocity(velocityTracker.getXVelocity(activePointerId)),
                clampVelocity(velocityTracker.getYVelocity(activePointerId)));
    }

    private float clampVelocity(float v) {
        // Speeds below the minimum fling are set to zero, and the rest are capped at plus or minus
        // maxVelocity. With a minimum of 50 and a maximum of 8000, 30 becomes 0, -9000 becomes
        // -8000 and 400 stays 400.
        return Math.abs(v) < minVelocity ? 0 : Math.max(-maxVelocity, Math.min(v, maxVelocity));
    }

    public void dispatchViewReleased(float xvel, float yvel) {
        releaseInProgress = true;
        callback.onViewReleased(capturedView, xvel, yvel);
        releaseInProgress = false;
        // If the callback did not start a settle, the drag ends in idle. A settle has already
        // moved the state to 2, so that state is left as it is.
        if (dragState == 1) setDragState(0);
    }

    /** Called from onViewReleased: animates the captured view to (left, top); computeScroll moves it. */
    public boolean settleCapturedViewAt(int left, int top) {
        int dx = left - capturedView.getLeft();
        int dy = top - capturedView.getTop();
        // If the view is already at the target, any running animation is stopped and the state
        // goes straight to idle, and the method returns false.
        if (dx == 0 && dy == 0) {
            scroller.overScroller.abortAnimation();
            setDragState(0);
            return false;
        }
        // Every settle starts from the view's current position and takes a fixed 300 ms, whatever
        // the distance.
        scroller.overScroller.startScroll(capturedView.getLeft(), capturedView.getTop(), dx, dy, 300);
        setDragState(2);
        return true;
    }

    /** The OverScroller that settles the captured view. */
    public static class DragScroller {
        public final OverScroller overScroller;

        public DragScroller(OverScroller overScroller) {
            this.overScroller = overScroller;
        }

        /**
         * Exposes only the current Y and whether the animation has finished. Any other reading
         * goes through overScroller directly.
         */
        public int getCurrY() {
            return overScroller.getCurrY();
        }

        public boolean isFinished() {
            return overScroller.isFinished();
        }
    }

    /**
     * Only tryCaptureView must be implemented. Every other hook does nothing by default, and the
     * default drag ranges of 0 mean no child passes checkTouchSlop.
     */
    public abstract static class Callback {
        /**
         * Returning true lets the given pointer drag this child. It is asked again on each capture
         * attempt until it agrees.
         */
        public abstract boolean tryCaptureView(View child, int pointerId);

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }

        public void onViewCaptured(View capturedChild, int activePointerId) {
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
        }

        public int getViewHorizontalDragRange(View child) {
            return 0;
        }

        public int getViewVerticalDragRange(View child) {
            return 0;
        }
    }
}
