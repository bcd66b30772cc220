/*
 * Stand-in for the draggable player panel library (com.github.drag, not served): a layout holding a top
 * view that can be maximized or minimized. Minimizing scales the panel to the top view's size
 * by the X/Y factors; each change is reported to the draggable listener and the drag offset (0 at full
 * size, 1 when minimized) to the offset listener. No touch dragging.
 */
package com.github.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DraggableView extends RelativeLayout {
    private b_2 draggableListener;
    private a_2 offsetListener;
    private int topViewHeight;
    private int topViewWidth;
    private float xScaleFactor = 2f;
    private float yScaleFactor = 2f;
    private boolean clickToMaximize;
    private boolean clickToMinimize;
    private boolean horizontalAlphaEffect = true;
    private boolean minimized;

    public DraggableView(Context context) {
        super(context);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggableListener(b_2 listener) {
        this.draggableListener = listener;
    }

    public void setDragOffsetListener(a_2 listener) {
        this.offsetListener = listener;
    }

    public void setTopViewHeight(int height) {
        this.topViewHeight = height;
    }

    public void setTopViewWidth(int width) {
        this.topViewWidth = width;
    }

    public void setXTopViewScaleFactor(float factor) {
        this.xScaleFactor = factor;
    }

    public void setYTopViewScaleFactor(float factor) {
        this.yScaleFactor = factor;
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        this.clickToMaximize = enabled;
    }

    public void setClickToMinimizeEnabled(boolean enabled) {
        this.clickToMinimize = enabled;
        if (enabled) {
            setOnClickListener(v -> {
                if (!minimized) {
                    minimize();
                }
            });
        }
    }

    public void setHorizontalAlphaEffectEnabled(boolean enabled) {
        this.horizontalAlphaEffect = enabled;
    }

    /** Whether the top view is resized (scaled) rather than only moved when minimized. */
    public boolean getTopViewResize() {
        return xScaleFactor != 1f || yScaleFactor != 1f;
    }

    public boolean isMinimized() {
        return minimized;
    }

    /** Maximizes the panel. */
    public void maximize() {
        minimized = false;
        setScaleX(1f);
        setScaleY(1f);
        if (offsetListener != null) {
            offsetListener.a(0f, 0, 0);
        }
        if (draggableListener != null) {
            draggableListener.a();
        }
    }

    /** Minimizes the panel to its top view, scaled down by the factors. */
    public void minimize() {
        minimized = true;
        setPivotX(getWidth());
        setPivotY(topViewHeight);
        setScaleX(1f / xScaleFactor);
        setScaleY(1f / yScaleFactor);
        if (offsetListener != null) {
            offsetListener.a(1f, (int) (topViewWidth - topViewWidth / xScaleFactor),
                    (int) (getHeight() - topViewHeight / yScaleFactor));
        }
        if (draggableListener != null) {
            draggableListener.b();
        }
        if (clickToMaximize) {
            setOnClickListener(v -> {
                if (minimized) {
                    maximize();
                }
            });
        }
    }
}
