/*
 * Lets the user drag a header view vertically inside a CoordinatorLayout and fling it on release.
 * onInterceptTouchEvent decides on ACTION_DOWN whether a drag may start and claims the gesture
 * once a move passes the touch slop. onTouchEvent then shifts the header by each pointer delta,
 * with getMaxDragOffset and 0 as the bounds, and on release starts an OverScroller fling that
 * DeferredTask kind 0 advances frame by frame. The flag dragging, activePointerId, lastMotionY and
 * the VelocityTracker are shared by both handlers, and the tracker is recycled on up or cancel.
 */
package app.ui.appbar;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.Reference;

public abstract class HeaderDragBehavior extends OffsetBehavior {
    public boolean dragging;
    /**
     * A value of -1 means no pointer is being tracked.
     */
    public int activePointerId;
    public int lastMotionY;
    /**
     * Read lazily from ViewConfiguration on the first intercept, with -1 marking it as not yet
     * read.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;
    public OverScroller scroller;
    /**
     * The fling step currently posted to the view, kept so a later release can remove it.
     */
    public DeferredTask flingRunnable;

    public HeaderDragBehavior() {}

    public HeaderDragBehavior(int offset) {
        super(offset);
    }

    public abstract int getTopBottomOffset();

    public abstract int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, View view, int offset, int minOffset, int maxOffset);

    /** The tracked nested scrolling child of the header's behaviour (null when none). */
    public abstract Reference getScrollingViewRef();

    /** Snaps the header and updates its lifted state once a fling or drag has ended. */
    public abstract int getMaxDragOffset(View view);

    public abstract void onFlingFinished(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout);

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int findPointerIndex;
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE: while already dragging, a move beyond the slop, such as 12 px
        // with a slop of 8, takes the gesture from the children, and smaller moves are left to
        // them.
        if (motionEvent.getActionMasked() == 2 && this.dragging) {
            int pointerId = this.activePointerId;
            // If the tracked pointer is unknown or no longer in the event, the gesture is left
            // alone.
            if (pointerId == -1 || (findPointerIndex = motionEvent.findPointerIndex(pointerId)) == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Action 0 is ACTION_DOWN, which resets the pointer and decides afresh whether this
        // gesture may drag.
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) motionEvent.getX();
            int downY = (int) motionEvent.getY();
            Reference scrollingViewRef = getScrollingViewRef();
            // A tracked scrolling view that is gone, hidden or not at its top blocks the drag
            boolean blocked = false;
            if (scrollingViewRef != null) {
                View scrollingView = (View) scrollingViewRef.get();
                blocked = scrollingView == null || !scrollingView.isShown() || scrollingView.canScrollVertically(-1);
            }
            // A drag starts only when nothing blocks it and the touch falls inside the header's
            // bounds.
            this.dragging = !blocked && coordinatorLayout.isPointInChildBounds(view, x, downY);
            if (this.dragging) {
                this.lastMotionY = downY;
                this.activePointerId = motionEvent.getPointerId(0);
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
                OverScroller overScroller = this.scroller;
                // Touching during a running fling stops it and intercepts at once, so the header
                // stays under the finger.
                if (overScroller != null && !overScroller.isFinished()) {
                    this.scroller.abortAnimation();
                    return true;
                }
            }
        }
        // Every event seen here is fed to the tracker so the release velocity covers the whole
        // gesture, yet intercepting is still declined.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
            return false;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        int findPointerIndex;
        boolean flung = false;
        int actionMasked = motionEvent.getActionMasked();
        switch (actionMasked) {
            // Action 1 is ACTION_UP; without a tracker no fling starts, but the drag still ends in
            // the cancel branch below.
            case 1:
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // A unit of 1000 gives the velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float yVelocity = this.velocityTracker.getYVelocity(this.activePointerId);
                    AppBarLayout appBarLayout = (AppBarLayout) view;
                    int minOffset = -appBarLayout.getTotalScrollRange();
                    DeferredTask flingRunnable = this.flingRunnable;
                    if (flingRunnable != null) {
                        // An earlier fling step still posted is removed, so two tasks never drive
                        // the scroller at once.
                        view.removeCallbacks(flingRunnable);
                        this.flingRunnable = null;
                    }
                    if (this.scroller == null) {
                        this.scroller = new OverScroller(view.getContext());
                    }
                    // The fling is bounded in Y between minus the total scroll range and 0, so a
                    // range of 300 keeps it within -300..0.
                    this.scroller.fling(0, getCurrentOffset(), 0, Math.round(yVelocity), 0, 0, minOffset, 0);
                    // A fling with no distance to travel finishes immediately, so onFlingFinished
                    // runs now instead of posting a step.
                    if (this.scroller.computeScrollOffset()) {
                        DeferredTask task = this.flingRunnable = new DeferredTask(this, coordinatorLayout, view, 0);
                        ViewCompat.postOnAnimation(view, task);
                    } else {
                        onFlingFinished(coordinatorLayout, appBarLayout);
                    }
                    flung = true;
                }
                // a lifted pointer ends the drag just like a cancel
            case 3:
                this.dragging = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                }
                break;
            // Action 2 is ACTION_MOVE: a finger moving up by 20 px gives dy = 20, so the requested
            // offset is 20 lower, with getMaxDragOffset and 0 passed as the bounds.
            case 2:
                int pointerId = this.activePointerId;
                if (pointerId != -1 && (findPointerIndex = motionEvent.findPointerIndex(pointerId)) != -1) {
                    int y = (int) motionEvent.getY(findPointerIndex);
                    int dy = this.lastMotionY - y;
                    this.lastMotionY = y;
                    setHeaderTopBottomOffset(coordinatorLayout, view, getTopBottomOffset() - dy, getMaxDragOffset(view), 0);
                    break;
                } else {
                    return false;
                }
            // Action 6 is ACTION_POINTER_UP: tracking moves to index 1 when index 0 lifts,
            // otherwise to index 0, and lastMotionY is reset to that pointer's rounded Y so the
            // next move does not jump.
            case 6: {
                int pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(pointerIndex);
                this.lastMotionY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
                break;
            }
            default:
                break;
        }
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        // True while a drag is active or when this release started a fling.
        return this.dragging || flung;
    }
}
