/*
 * Gesture listener bound to a PDFLayoutView; every callback returns false, so no gesture is
 * consumed here.
 */
package app.render;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.radaee.reader.PDFLayoutView;

public final class LayoutGestureListener extends GestureDetector.SimpleOnGestureListener
{
    public final PDFLayoutView layoutView;
    
    public LayoutGestureListener(final PDFLayoutView layoutView) {
        this.layoutView = layoutView;
    }
    
    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final boolean onDoubleTapEvent(final MotionEvent motionEvent) {
        this.layoutView.getClass();
        return false;
    }
    
    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        return false;
    }
    
    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        // The only effect is dereferencing layoutView, which throws a NullPointerException if it
        // is null.
        this.layoutView.getClass();
        return false;
    }
    
    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        this.layoutView.getClass();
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
        // Single taps confirmed after the double-tap timeout are likewise left unconsumed.
        this.layoutView.getClass();
        return false;
    }
    
    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        return false;
    }
}
