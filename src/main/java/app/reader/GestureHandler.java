/*
 * Abstract base that gathers the touch, scale-gesture, gesture and double-tap listener roles into
 * one type, leaving their callbacks for subclasses to implement.
 */
package app.reader;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class GestureHandler extends AppCompatImageView implements
        View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    protected GestureHandler() {
        super(null, null, 0);
    }
}
