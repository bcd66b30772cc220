/*
 * WebView subclass that refreshes the reading session on key presses and touches before normal
 * dispatch. Each stored listener is cast to an adapter whose delegate field must be a
 * RalrelixFrontEpubActivity. The handler touches that activity's readingSession. A positive
 * pendingValue is handed to a PageLoadTask on the UI thread and then cleared to 0. Key-down events
 * are also offered to the activity's onKeyDown before WebView sees them. The static
 * createColorMatrix builds a matrix that fades colors toward white.
 */
package com.ralrelix.frontepub;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.adapter.ValueAdapter;
import app.dispatch2.TypedDelegate;
import session.ReadingSession;

import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;

public class MyWebView extends WebView {
    public ColorMatrixColorFilter colorFilter;
    public TouchListener touchListener;
    public KeyDownListener keyDownListener;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener must be a ValueAdapter whose delegate is a RalrelixFrontEpubActivity, or
     * dispatchKeyEvent throws a ClassCastException on the next key-down.
     */
    public void setFloatingOnKeyDownListener(KeyDownListener listener) {
        keyDownListener = listener;
    }

    /**
     * The listener must be a TypedDelegate that wraps a RalrelixFrontEpubActivity, because
     * dispatchTouchEvent casts it on every event.
     */
    public void setTouchListener(TouchListener listener) {
        touchListener = listener;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted; key-up and other actions go straight to WebView.
        if (keyDownListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            RalrelixFrontEpubActivity activity = (RalrelixFrontEpubActivity) ((ValueAdapter) keyDownListener).delegate;
            final ReadingSession readingSession = activity.readingSession;
            if (readingSession != null) {
                readingSession.touch();
                long pendingValue = activity.readingSession.pendingValue;
                // Zero or negative values schedule nothing. A positive value is posted once and
                // then reset to 0, so later events do not post it again.
                if (pendingValue > 0L) {
                    activity.runOnUiThread(new PageLoadTask(activity, pendingValue, 0));
                    activity.readingSession.pendingValue = 0L;
                }
            }
            // A true result from onKeyDown consumes the key, and WebView never receives it.
            if (activity.onKeyDown(event.getKeyCode(), event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch action refreshes the session, not only down, and the event always continues
        // to WebView afterwards.
        if (touchListener != null) {
            RalrelixFrontEpubActivity activity = (RalrelixFrontEpubActivity) ((TypedDelegate) touchListener).delegate;
            final ReadingSession readingSession = activity.readingSession;
            if (readingSession != null) {
                readingSession.touch();
                long pendingValue = activity.readingSession.pendingValue;
                if (pendingValue > 0L) {
                    activity.runOnUiThread(new PageLoadTask(activity, pendingValue, 0));
                    activity.readingSession.pendingValue = 0L;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Scales the RGB channels by alpha and offsets them so that white stays white.
    public static ColorMatrix createColorMatrix(float alpha) {
        // With alpha 0.5 the offset is 127.5, so a channel value of 0 becomes 127.5 and 255 stays
        // 255. Alpha 1 gives offset 0 and leaves colors unchanged, while alpha 0 turns every color
        // white.
        float aT = (1 - alpha) * 255;
        // The rows are red, green, blue and alpha, and the last row passes alpha through
        // unchanged.
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                alpha, 0, 0, 0, aT,
                0, alpha, 0, 0, aT,
                0, 0, alpha, 0, aT,
                0, 0, 0, 1, 0});
        return colorMatrix;
    }
}
