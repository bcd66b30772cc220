package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener set on overlays and panels (the reader's loading overlay, the video area, the
 * book info panel, dialogs...) so that touches stop there and do not reach the views below. The
 * kind only tells the places apart; every kind consumes the touch.
 */
public final class TouchBlocker implements View.OnTouchListener {
    public final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
