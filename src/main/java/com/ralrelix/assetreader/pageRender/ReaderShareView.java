/*
 * Lets the user pick a rectangular region of the page. Everything outside selectionRect is dimmed,
 * a round handle sits on each corner, and dragging a handle resizes the rectangle while the menu
 * is hidden, then the menu is shown beside the rectangle on release. The view is its own touch
 * listener: ACTION_DOWN picks a handle, ACTION_MOVE applies the finger delta through tempRect and
 * commits only valid results, and ACTION_UP clears the drag and calls positionMenu. The
 * constructor creates none of menuLayout, selectionRect, the four handle rects, scale, handleSize
 * or the view size, so they must be assigned before the first draw or touch. updateHandles must
 * run whenever selectionRect changes.
 */
package com.ralrelix.assetreader.pageRender;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ReaderShareView extends View implements View.OnTouchListener {

    public LinearLayout menuLayout;

    /**
     * Live selection in view pixels. getSharedRectF hands out this same object, so a caller that
     * changes it moves the selection without a redraw.
     */
    public RectF selectionRect;

    /**
     * Finger position of the previous event; each move applies only the difference from it.
     */
    public float lastX;
    public float lastY;

    /**
     * Density factor that multiplies both the minimum selection size and the touch slop in
     * onTouch.
     */
    public float scale;

    public int viewWidth;
    public int viewHeight;

    /**
     * Scratch rectangles reused on every event so touch handling allocates nothing: hitRect is the
     * touch square and tempRect is the candidate selection.
     */
    public final RectF hitRect = new RectF();
    public final RectF tempRect = new RectF();
    public final Paint handlePaint = new Paint();

    // Handles for dragging
    public RectF topLeftHandle;
    public RectF bottomLeftHandle;
    public RectF topRightHandle;
    public RectF bottomRightHandle;

    public int handleSize;

    /**
     * At most one flag is set per gesture, because ACTION_DOWN tests the handles in an else-if
     * chain; all of them are cleared on ACTION_UP.
     */
    public boolean draggingTopLeft = false;
    public boolean draggingBottomLeft = false;
    public boolean draggingTopRight = false;
    public boolean draggingBottomRight = false;

    public ReaderShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public final void updateHandles() {
        // Integer division: a handleSize of 41 gives 20, so each handle becomes a 40 pixel square
        // centred on its corner.
        int halfHandleSize = handleSize / 2;

        // Top-left handle
        topLeftHandle.set(
                selectionRect.left - halfHandleSize,
                selectionRect.top - halfHandleSize,
                selectionRect.left + halfHandleSize,
                selectionRect.top + halfHandleSize
        );

        // Bottom-left handle
        bottomLeftHandle.set(
                selectionRect.left - halfHandleSize,
                selectionRect.bottom - halfHandleSize,
                selectionRect.left + halfHandleSize,
                selectionRect.bottom + halfHandleSize
        );

        // Top-right handle
        topRightHandle.set(
                selectionRect.right - halfHandleSize,
                selectionRect.top - halfHandleSize,
                selectionRect.right + halfHandleSize,
                selectionRect.top + halfHandleSize
        );

        // Bottom-right handle
        bottomRightHandle.set(
                selectionRect.right - halfHandleSize,
                selectionRect.bottom - halfHandleSize,
                selectionRect.right + halfHandleSize,
                selectionRect.bottom + halfHandleSize
        );
    }


    /**
     * Tries below the selection first, then above it, and otherwise overlays the menu at the
     * selection's top edge; x is always the selection's left. Example: viewHeight 1000, selection
     * top 300 and bottom 900, menu 150 high. 900 plus 150 is 1050, over 1000; 300 minus 150 is
     * 150, not below 0, so the menu goes at y 150. getHeight reflects the menu's last layout pass.
     */
    public final void positionMenu() {
        menuLayout.setVisibility(VISIBLE);
        if ((selectionRect.bottom + menuLayout.getHeight()) <= viewHeight) {
            menuLayout.setX(selectionRect.left);
            menuLayout.setY(selectionRect.bottom);
        } else if ((selectionRect.top - menuLayout.getHeight()) >= 0) {
            menuLayout.setX(selectionRect.left);
            menuLayout.setY(selectionRect.top - menuLayout.getHeight());
        } else {
            menuLayout.setX(selectionRect.left);
            menuLayout.setY(selectionRect.top);
        }
    }

    /**
     * Returns the field itself, not a copy.
     */
    public RectF getSharedRectF() {
        return selectionRect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Dim the area outside the selected rectangle
        canvas.save();
        // The two clips leave the view area minus the selection, so the half-opaque black fill
        // darkens only the outside. save and restore drop the clip again before the handles are
        // drawn.
        canvas.clipRect(0, 0, viewWidth, viewHeight);
        canvas.clipRect(selectionRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#80000000"));
        canvas.restore();

        // Draw handles
        canvas.drawOval(topLeftHandle, handlePaint);
        canvas.drawOval(bottomLeftHandle, handlePaint);
        canvas.drawOval(topRightHandle, handlePaint);
        canvas.drawOval(bottomRightHandle, handlePaint);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // With scale 2 the selection may not shrink below 200 pixels on either side.
        int minSize = (int) (100 * scale);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                lastX = event.getX();
                lastY = event.getY();

                // Check if a handle is touched
                float touchLeft = event.getX() - 10 * scale;
                float touchTop = event.getY() - 10 * scale;
                float touchRight = event.getX() + 10 * scale;
                float touchBottom = event.getY() + 10 * scale;
                hitRect.set(touchLeft, touchTop, touchRight, touchBottom);

                if (RectF.intersects(topLeftHandle, hitRect)) {
                    draggingTopLeft = true;
                } else if (RectF.intersects(bottomLeftHandle, hitRect)) {
                    draggingBottomLeft = true;
                } else if (RectF.intersects(topRightHandle, hitRect)) {
                    draggingTopRight = true;
                } else if (RectF.intersects(bottomRightHandle, hitRect)) {
                    draggingBottomRight = true;
                }

                // The menu is hidden only when a handle was grabbed; a touch anywhere else leaves
                // it as it was.
                if (draggingTopLeft || draggingBottomLeft || draggingTopRight || draggingBottomRight) {
                     menuLayout.setVisibility(GONE);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Handle dragging for the selected handle
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;

                // lastX and lastY advance even when the move is rejected below. A blocked movement
                // is therefore dropped rather than saved up, and the corner resumes from where it
                // stopped.
                lastX = event.getX();
                lastY = event.getY();

                // The candidate is built in tempRect so that a rejected move leaves selectionRect
                // untouched. Example at scale 2: a width of 210 with dx +20 on a left handle gives
                // 190, under 200, so nothing changes.
                tempRect.set(selectionRect);

                if (draggingTopLeft) {
                    tempRect.left += dx;
                    tempRect.top += dy;
                } else if (draggingBottomLeft) {
                    tempRect.left += dx;
                    tempRect.bottom += dy;
                } else if (draggingTopRight) {
                    tempRect.right += dx;
                    tempRect.top += dy;
                } else if (draggingBottomRight) {
                    tempRect.right += dx;
                    tempRect.bottom += dy;
                }

                // 检查新的矩形是否小于最小大小或超出视图边界
                if (tempRect.width() < minSize || tempRect.height() < minSize ||
                        tempRect.left < 0 || tempRect.right > viewWidth ||
                        tempRect.top < 0 || tempRect.bottom > viewHeight) {
                    break; // 不更新 selectionRect
                }

                // 更新 selectionRect
                selectionRect.set(tempRect);

                // Without a grabbed handle tempRect equals the old selection, so nothing is
                // redrawn.
                if (draggingTopLeft || draggingBottomLeft || draggingTopRight || draggingBottomRight) {
                    updateHandles();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reset all dragging flags
                draggingTopLeft = false;
                draggingBottomLeft = false;
                draggingTopRight = false;
                draggingBottomRight = false;
                // Runs on every release, so the menu is shown and placed even after a touch that
                // grabbed no handle.
                positionMenu();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
