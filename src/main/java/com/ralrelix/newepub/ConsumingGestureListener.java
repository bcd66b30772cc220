/*
 * Gesture listener that claims down and double-tap events; returning true from onDown lets the
 * detector keep following the gesture.
 */
package com.ralrelix.newepub;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ConsumingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }
}
