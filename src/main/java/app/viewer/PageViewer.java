/*
 * Holds page viewing state: a bitmap, scroll offsets with their maximums, and zoom fields. The
 * constructor creates a Scroller and a GestureDetector, the detector driven by a
 * PageGestureListener bound to this instance. reset releases the bitmap and returns scrolling to
 * the origin, and finalize calls reset.
 */
package app.viewer;

import app.ui.listeners.ViewerHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.view.GestureDetector;
import android.widget.Scroller;

import com.radaee.pdf.BMP;

public final class PageViewer
{
    public int mode;

    public int state = 0;

    public GestureDetector gestureDetector = null;

    public final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public float endX, endY;
    public float scaleFactor;
    public float startY;
    public float minScale, startX;
    public float pivotX, pivotY;

    public int scrollX = 0, scrollY = 0, maxScrollX, maxScrollY;

    public Bitmap bitmap;

    public final Context context;
    public Scroller scroller = null;

    public PageViewer(Context context)
    {
        new ViewerHandler(this, Looper.getMainLooper(), 1);
        new BMP();
        this.context = context;
        this.scroller = new Scroller(context);
        this.gestureDetector = new GestureDetector(context, new PageGestureListener(this));
        new Paint();

        // state ends at 5 once construction finishes; PageGestureListener's fling check compares
        // it against 3.
        this.state = 5;
    }

    public final void reset()
    {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // Both clamps run before the offsets are zeroed, so the Scroller's final position is set
        // through the same bounds.
        clampScrollX(0);
        clampScrollY(0);

        scroller.computeScrollOffset();

        scrollX = 0;
        scrollY = 0;
    }

    public final void clampScrollX(int value) {
        int clamped;
        // Takes the smaller of value and -maxScrollX, then raises a negative result to 0: with
        // maxScrollX -40, a value of 10 gives 10 and a value of 50 gives 40.
        if (value > 0 - this.maxScrollX) {
            clamped = 0 - this.maxScrollX;
        } else {
            clamped = value;
        }

        if (clamped < 0) {
            clamped = 0;
        }

        this.scroller.setFinalX(clamped);
    }

    /**
     * Same bounds as clampScrollX, using maxScrollY and the Scroller's final Y.
     */
    public final void clampScrollY(int value) {
        int clamped;
        if (value > 0 - this.maxScrollY) {
            clamped = 0 - this.maxScrollY;
        } else {
            clamped = value;
        }

        if (clamped < 0) {
            clamped = 0;
        }

        this.scroller.setFinalY(clamped);
    }

    @Override
    public final void finalize() throws Throwable {
        // Recycles any bitmap still held when the object is collected.
        reset();
        super.finalize();
    }
}
