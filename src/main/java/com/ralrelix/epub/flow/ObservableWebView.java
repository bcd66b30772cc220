/*
 * WebView subclass that implements the touch, long-click, gesture and double-tap listener
 * interfaces and can build a script block from an asset. getJsCode reads the asset named by
 * assetName, passes its text through Compressor.decode, wraps the result in a script element and
 * caches it in jsCode so later calls reuse it. Touch dispatch passes every event on to WebView
 * unchanged. Among the gesture callbacks, only long clicks and confirmed single taps report
 * themselves consumed.
 */
package com.ralrelix.epub.flow;

import activity.EdgeCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.server.Compressor;

import java.io.IOException;
import java.io.InputStream;

public class ObservableWebView extends WebView implements
        View.OnLongClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Name of the asset that getJsCode opens; it is final, so it is set once per instance.
     */
    public final String assetName;
    /**
     * Cache for the wrapped script, null until getJsCode first runs; after that the method returns
     * its contents without reading the asset again. The field is public, so outside code that sets
     * it back to null makes the next call reload the asset.
     */
    public StringBuffer jsCode;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        assetName = "flow.js";
    }

    public int getIndex() {
        return 0;
    }

    /**
     * Passes scroll changes to WebView first, so its default scroll handling is kept.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        super.computeVerticalScrollRange();
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Every action, including down and up, falls through to WebView's own dispatch, so touch
     * handling there is unchanged.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnEdgeCallback(EdgeCallback callback) {
    }

    // Loads the bundled script asset once, decodes it and wraps it in a script tag.
    private String getJsCode() {
        // Any non-null buffer is returned as it stands. A load that failed part way still leaves
        // the buffer set, so it is not retried.
        if (jsCode != null) return jsCode.toString();
        jsCode = new StringBuffer();
        String assetName = this.assetName;
        InputStream in = null;
        try {
            jsCode.append("<script>\n");
            in = getResources().getAssets().open(assetName);
            StringBuilder builder = new StringBuilder();
            // Reads chunks of up to 10000 bytes while the stream reports bytes available, and a
            // read of -1 also ends the loop. Each chunk is converted to a String with the platform
            // default charset before it is appended.
            while (in.available() > 0) {
                byte[] bytes = new byte[10000];
                int length = in.read(bytes);
                if (length == -1) {
                    break;
                }
                builder.append(new String(bytes, 0, length));
            }
            // The whole asset text is turned back into bytes for Compressor.decode, and the
            // decoded bytes become a String in the default charset between the opening and closing
            // tags.
            jsCode.append(new String(Compressor.decode(builder.toString().getBytes())));
            jsCode.append("\n</script>");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closing happens after the try block, so the stream is released whether reading succeeded
        // or failed; a close error is only printed.
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return jsCode.toString();
    }

    /**
     * Returns false for every event, so the touch still reaches the view's own handling after this
     * listener runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ev.getY();
                ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                int newY = getHeight();
                float upY = ev.getY();
                float upX = ev.getY();
                break;
        }
        return false;
    }

    /**
     * Returning true marks every long click as consumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

    /**
     * Every confirmed single tap is reported as consumed. The remaining gesture callbacks return
     * false or do nothing, so those gestures stay unhandled here.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent ev) {
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
