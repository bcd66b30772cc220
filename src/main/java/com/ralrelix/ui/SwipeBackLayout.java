/*
 * A layout the user drags away from one edge (the older shelf's book menu is pulled up from its bottom to close):
 * the content follows the finger along the drag edge; released past a third of its size it is closed
 * (SwipeFinishListener), else it springs back. A fast fling past the edge closes it too unless fling-back
 * is off. Written from its caller (zalnetor.menu.AssetMenuDialog, whose layout root it is): the class
 * was missing from the tree.
 */
package com.ralrelix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public interface SwipeFinishListener {
        void onSwipeFinish();
    }

    private DragEdge dragEdge = DragEdge.TOP;
    private boolean enableFlingBack = true;
    private SwipeFinishListener swipeFinish;
    private float downX;
    private float downY;
    private float offset;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private final int touchSlop;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setEnableFlingBack(boolean enableFlingBack) {
        this.enableFlingBack = enableFlingBack;
    }

    public void setSwipeFinish(SwipeFinishListener swipeFinish) {
        this.swipeFinish = swipeFinish;
    }

    /** Distance moved towards the drag edge's far side (positive drags the content away). */
    private float distance(MotionEvent event) {
        switch (dragEdge) {
            case LEFT:
                return event.getX() - downX;
            case RIGHT:
                return downX - event.getX();
            case TOP:
                return event.getY() - downY;
            default:
                return downY - event.getY();
        }
    }

    private int size() {
        return dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT ? getWidth() : getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && distance(event) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(0, distance(event));
                moveContent(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT
                        ? Math.abs(velocityTracker.getXVelocity()) : Math.abs(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                boolean fling = enableFlingBack && velocity > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() && offset > 0;
                if (offset > size() / 3f || fling) {
                    if (swipeFinish != null) {
                        swipeFinish.onSwipeFinish();
                    }
                } else {
                    moveContent(0);
                }
                offset = 0;
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveContent(float distance) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            switch (dragEdge) {
                case LEFT:
                    child.setTranslationX(distance);
                    break;
                case RIGHT:
                    child.setTranslationX(-distance);
                    break;
                case TOP:
                    child.setTranslationY(distance);
                    break;
                default:
                    child.setTranslationY(-distance);
                    break;
            }
        }
    }
}
