/*
 * Gesture callbacks for a PageViewer. No callback changes the viewer, and only
 * onSingleTapConfirmed reports its event as consumed by returning true.
 */
package app.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PageGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final PageViewer view;

    public PageGestureListener(PageViewer view)
    {
        this.view = view;
    }

    @Override
    public final void onShowPress(MotionEvent e)
    {
        view.getClass();
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e)
    {
        float x = e.getX();
        float y = e.getY();

        PageViewer view = this.view;
        view.getClass();
        view.getClass();

        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e)
    {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e)
    {
        view.getClass();
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        // Returning true tells GestureDetector that the confirmed single tap was handled.
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e)
    {
        // Returning false reports the down event to the detector's caller as unhandled.
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e)
    {
        view.getClass();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        PageViewer view = this.view;
        int mode = view.mode;
        // Only mode 1 with any state other than 3 reads the fling's start and end points, and the
        // method returns false either way.
        if (mode == 1 && view.state != 3) {
            float endX = e2.getX();
            float startX = e1.getX();
            float endY = e2.getY();
            float startY = e1.getY();
        }

        return false;
    }
}
