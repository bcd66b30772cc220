/*
 * Drag callback for a SwipeDismissBehavior: it captures a view for one pointer, limits horizontal
 * travel to a one-width range chosen by the behavior's c and the layout direction, and fades the
 * view as it moves. On release it picks a snap-back or off-screen target and hands settling back
 * to the behavior. activePointerId and originX, set in onDragStateChanged, carry the capture state
 * between these steps.
 */
package app.swipe;

import app.util.AppHelper;

import compat.AssetQuery;
import compat.ViewLayout;
import compat.ViewRegistry;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.async.TaskRunnable;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends AppHelper
{
    /**
     * -1 means no pointer owns the drag; onViewReleased resets it to -1.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int originX;
    
    public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }
    
    @Override
    public final boolean tryCaptureView(final View view, final int pointerId) {
        // A second pointer cannot take over a drag that another pointer already owns.
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.s(view);
    }
    
    @Override
    public final int clampViewPositionHorizontal(final View view, final int left, final int dx) {
        final WeakHashMap registry = ViewRegistry.views;
        final int layoutDirection = ViewLayout.getLayoutDirection(view);
        int rtl = 0;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        if (layoutDirection == 1) {
            rtl = 1;
        }
        final int swipeDirection = this.behavior.c;
        int min;
        int max;
        // c of 0 allows travel to the right in LTR and to the left in RTL, 1 the reverse, any
        // other value both sides; e.g. origin 0, width 300, c 0 and LTR clamp a left of -50 to 0
        // and 400 to 300.
        if (swipeDirection == 0) {
            if (rtl != 0) {
                min = this.originX - view.getWidth();
                max = this.originX;
            }
            else {
                min = this.originX;
                max = view.getWidth() + min;
            }
        }
        else if (swipeDirection != 1) {
            min = this.originX - view.getWidth();
            max = view.getWidth() + this.originX;
        }
        else if (rtl == 0) {
            min = this.originX - view.getWidth();
            max = this.originX;
        }
        else {
            min = this.originX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }
    
    @Override
    public final int clampViewPositionVertical(final View view, final int top, final int dy) {
        // Returning the current top pins the view vertically.
        return view.getTop();
    }
    
    @Override
    public final int getViewDragRange(final View view) {
        return view.getWidth();
    }
    
    @Override
    public final void onDragStateChanged(final View view, final int activePointerId) {
        this.activePointerId = activePointerId;
        // The left edge at capture is the reference for clamping, fading and the release decision.
        this.originX = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            // Stops parent containers from intercepting the rest of this gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
    
    @Override
    public final void onEdgeStateChanged(final int state) {
        this.behavior.getClass();
    }
    
    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top) {
        final float origin = (float)this.originX;
        final float width = (float)view.getWidth();
        final SwipeDismissBehavior behavior = this.behavior;
        final float fadeStart = behavior.e * width + origin;
        final float origin2 = (float)this.originX;
        final float width2 = (float)view.getWidth();
        final float fadeEndFraction = behavior.f;
        final float fadeEnd = origin2 + width2 * fadeEndFraction;
        final float position = (float)left;
        // Only movement to the right past fadeStart fades the view; e.g. origin 0, width 200, e
        // 0.1 and f 0.6 give 20 and 120, and a left of 70 yields alpha 1 - 50/100 = 0.5. Leftward
        // drags stay opaque.
        if (position <= fadeStart) {
            view.setAlpha(1.0f);
            return;
        }
        if (position >= fadeEnd) {
            view.setAlpha(0.0f);
            return;
        }
        view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (position - fadeStart) / (fadeEnd - fadeStart)), 1.0f));
    }
    
    @Override
    public final void onViewReleased(final View view, final float xVelocity, final float yVelocity) {
        this.activePointerId = -1;
        final int width = view.getWidth();
        boolean dismiss = true;
        final SwipeDismissBehavior behavior = this.behavior;
        int targetLeft;
        if (xVelocity != 0.0f) {
            final WeakHashMap registry = ViewRegistry.views;
            int rtl;
            if (ViewLayout.getLayoutDirection(view) == 1) {
                rtl = 1;
            }
            else {
                rtl = 0;
            }
            // c of 2 accepts a fling either way; 0 needs positive velocity in LTR and negative in
            // RTL, 1 the reverse, and any other value always snaps back.
            final int swipeDirection = behavior.c;
            // Stay in place unless the fling points in an allowed dismiss direction
            if (swipeDirection != 2
                    && (swipeDirection == 0
                            ? (rtl != 0 ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f))
                            : (swipeDirection != 1 || (rtl != 0 ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f))))) {
                targetLeft = this.originX;
                dismiss = false;
            }
            else {
                final int left = view.getLeft();
                final int origin = this.originX;
                // The side comes from where the view sits, not from the fling's sign, and the
                // target lies one full width from the origin.
                targetLeft = left < origin ? origin - width : origin + width;
            }
        }
        else {
            final int distance = view.getLeft() - this.originX;
            // Example: width 200 and d 0.5 give a threshold of 100, so a drag of 80 snaps back and
            // a drag of -120 targets originX - 200.
            final int threshold = Math.round(view.getWidth() * behavior.d);
            if (Math.abs(distance) < threshold) {
                targetLeft = this.originX;
                dismiss = false;
            }
            else {
                final int left = view.getLeft();
                final int origin = this.originX;
                targetLeft = left < origin ? origin - width : origin + width;
            }
        }
        // Only when behavior.a.o accepts the target is a TaskRunnable carrying the dismiss flag
        // passed to AssetQuery.postOnAnimation.
        if (behavior.a.o(targetLeft, view.getTop())) {
            final TaskRunnable taskRunnable = new TaskRunnable(behavior, view, dismiss);
            final WeakHashMap registry = ViewRegistry.views;
            AssetQuery.postOnAnimation(view, taskRunnable);
        }
    }
}
