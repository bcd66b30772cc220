/*
 * Gesture listener for a PdfGLView that reads the view's mode and flingEnabled flags. For an
 * allowed fling, it hands the gesture's displacement and velocity to the view's GL thread through
 * queueEvent. Every other callback returns false, leaving those gestures unconsumed.
 */
package app.render;

import app.media.util.DispatchRunnable;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener
{
    public final PdfGLView view;
    
    public GestureHandler(final PdfGLView view) {
        this.view = view;
    }
    
    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final boolean onDoubleTapEvent(final MotionEvent motionEvent) {
        final PdfGLView view = this.view;
        // Action 1 is MotionEvent.ACTION_UP, so only the release of the second tap is considered,
        // and only in mode 0.
        if (view.mode == 0 && motionEvent.getActionMasked() == 1) {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            view.getClass();
            view.getClass();
        }
        return false;
    }
    
    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        final PdfGLView view = this.view;
        if (view.mode == 0 && view.flingEnabled) {
            // Displacement runs from the initial down event to the event that ended the fling,
            // e.g. a down at x 100 and a release at x 40 give -60; queueEvent runs the work on the
            // renderer thread.
            view.queueEvent(new DispatchRunnable(this, motionEvent2.getX() - motionEvent.getX(), motionEvent2.getY() - motionEvent.getY(), velocityX, velocityY));
            return true;
        }
        return false;
    }
    
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
    }
    
    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        return false;
    }
    
    @Override
    public final void onShowPress(final MotionEvent motionEvent) {
    }
    
    @Override
    public final boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        this.view.getClass();
        return false;
    }
    
    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return false;
    }
}
