/*
 * Turns a horizontal pager base into a vertical one by swapping each touch event's x and y,
 * rescaled to the view's size, before handing it to ViewPagerBase. shouldHandleSwipe filters moves
 * by swipeDirection against the y recorded at ACTION_DOWN. dispatchTouchEvent also blocks events
 * when canScroll is off or after a pointer-up.
 */
package com.ralrelix.assetreader.pageFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.m;

import app.reader.GestureHandler;
import app.reader.ScrollMode;

import androidx.viewpager.widget.ViewPager;

public class NewVerticalViewPager extends ViewPager {

    /**
     * NONE blocks all swipes, TOP rejects upward moves and DOWN rejects downward moves; any other
     * value allows both directions.
     */
    public ScrollMode swipeDirection;
    public boolean canScroll = true;

    public NewVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercepted = false;
        if (shouldHandleSwipe(motionEvent)) {
            swapLocationXY(motionEvent);
            intercepted = super.onInterceptTouchEvent(motionEvent);
            // Swapped back so other handlers and the caller see the original coordinates.
            swapLocationXY(motionEvent);
        }
        return intercepted;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean onTouchHandled = false;
        if (shouldHandleSwipe(motionEvent)) {
            swapLocationXY(motionEvent);
            onTouchHandled = super.onTouchEvent(motionEvent);
        }
        return onTouchHandled;
    }

    public final boolean shouldHandleSwipe(MotionEvent motionEvent) {
        if (this.swipeDirection == ScrollMode.NONE) return false;


        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the start so that later moves can be classified by their sign.
            downY = motionEvent.getY();
            return true;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffY = motionEvent.getY() - downY;
                // Example: a move 30 px above the down point gives diffY -30, which is refused
                // when swipeDirection is TOP.
                if (diffY < 0 && this.swipeDirection == ScrollMode.TOP) {
                    return false;
                } else if (diffY > 0 && this.swipeDirection == ScrollMode.DOWN) {
                    return false;
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
        return true;
    }

    public boolean swipeAllowed;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent env) {
        if (env.getAction() == MotionEvent.ACTION_DOWN) {
            // An ACTION_POINTER_UP of any pointer turns forwarding off until the next ACTION_DOWN
            // or ACTION_UP, so the tail of a multi-touch gesture is not passed to the pager.
            swipeAllowed = true;
        } else if (env.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            swipeAllowed = false;
        } else if (env.getAction() == MotionEvent.ACTION_UP) {
            swipeAllowed = true;
        }

        if (!canScroll) {
            getCurrentChild();
            return false;
        } else {
            // Exceptions from the base dispatch are swallowed, and the event is reported as
            // unhandled.
            try {
                if (swipeAllowed) {
                    boolean ret = super.dispatchTouchEvent(env);
                    return ret;
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
        return false;
    }

    public void setSwipeDirection(ScrollMode swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

    public GestureHandler getCurrentChild() {
        getCurrentItem();
        if (getChildCount() > 0 && getChildAt(0) instanceof GestureHandler) {
            return (GestureHandler) getChildAt(0);
        }
        return null;
    }

    public float downY;

    public final void swapLocationXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Example: in a 1000 x 2000 view, a touch at (100, 500) becomes (250, 200), with each axis
        // rescaled to the other's length.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
    }


    /** Size (intrinsic) of the page now shown, as the page cache last set it. */
    public static int nowWidth;
    public static int nowHeight;

    public static void setNowSize(int width, int height) {
        nowWidth = width;
        nowHeight = height;
    }
}
