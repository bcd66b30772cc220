package com.radaee.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.radaee.pdf.BMP;
import com.radaee.pdf.Document;
import com.radaee.pdf.Global;

/** @deprecated
 *  Represents a single page within the document view.
 *  Manages page layout, rendering (via PageRender), selection (via PageSelection),
 *  and caching of the rendered bitmap.
 */
@Deprecated
public final class PageView {
    private static int maxBitmapBytes = 3 * 1024 * 1024;
    
    /** White fill paint. */
    private static Paint fillPaint;

    /** The current render task for this page view, or null if none is attached. */
    public PageRender renderTask;

    /** The document this page belongs to. */
    protected Document document;

    /** The zero-based index of this page. */
    protected int pageIndex;

    /** The X coordinate of the top-left corner of this page view within the layout. */
    protected int viewX;

    /** The Y coordinate of the top-left corner of this page view within the layout. */
    protected int viewY;

    /** The zoom factor (scale) of this page view. */
    protected float scale;
    
    /** Embedded selection manager for this page. */
    protected PageSelection selection;

    /** The calculated width of the page view in pixels at the current scale. */
    protected int pageWidthPx = 0;
    /** The calculated height of the page view in pixels at the current scale. */
    protected int pageHeightPx = 0;

    /** Cached bitmap of the rendered page content. */
    protected Bitmap cacheBitmap = null;

    /**
     * @param doc The {@link Document}.
     * @param pageno The page index.
     */
    protected PageView(Document doc, int pageno) {
        pageIndex = pageno;
        document = doc;
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(0xFFFFFFFF);
        }
    }

    /**
     * Updates the view's position and scale, recalculating pixel dimensions.
     *
     * @param x The new X coordinate.
     * @param y The new Y coordinate.
     * @param scale The new zoom factor.
     * @return True if the view properties actually changed, false otherwise.
     */
    protected final boolean updateView(int x, int y, float scale) {
        // Exact float comparison, so any change in scale, however small, counts as a change and
        // recomputes the pixel size.
        if (viewX == x && viewY == y && this.scale == scale)
            return false;
        viewX = x;
        viewY = y;
        this.scale = scale;
        // Pixel size is the page size in PDF units times the scale, truncated; a 612-unit wide
        // page at scale 1.5 gives 918 px.
        pageWidthPx = (int)(this.scale * document.GetPageWidth(pageIndex));
        pageHeightPx = (int)(this.scale * document.GetPageHeight(pageIndex));
        return true;
    }

    /**
     * Checks if the page is ready to be displayed.
     *
     * @return True if there is no render task or its status is 1, false otherwise.
     */
    public final boolean isReady() {
        // A page with no render task counts as ready, so callers cannot use this alone to tell
        // that content exists.
        return renderTask != null ? renderTask.status == 1 : true;
    }

    /**
     * Prepares a render task for this page view based on current layout/scale.
     *
     * @return 0 if a new task was created, 1 if the existing task matches the current size, 2 if it does not.
     */
    public final int prepareRender() {
        // The render task is built with the size current at this moment; a later updateView does
        // not resize it, so prepareRender reports 2 until the task is detached.
        if (renderTask == null) {
            renderTask = new PageRender(document, pageIndex, scale, pageWidthPx, pageHeightPx);
            return 0;
        } else if (renderTask.isSameSize(scale, pageWidthPx, pageHeightPx))
            return 1;
        return 2;
    }

    /**
     * Detaches the current render task from this page view and returns it.
     *
     * @return The detached `PageRender` object, or null if no task was active.
     */
    protected final PageRender detachTask() {
        // The selection holds its own Page, so it is closed here together with the task; otherwise
        // the page handle would stay open after the task is gone.
        if (renderTask != null) {
            if (selection != null) {
                selection.closePage();
                selection = null;
            }
            PageRender task = renderTask;
            renderTask = null;
            // The task is cancelled before being handed back, so the caller only has to queue it
            // for destruction on the worker thread.
            task.cancel();
            return task;
        }
        return null;
    }

    /**
     * Sets up or updates the text selection for this page view.
     * Converts device coordinates to page coordinates before passing to PageSelection.
     *
     * @param x1 Start X device coordinate.
     * @param y1 Start Y device coordinate.
     * @param x2 End X device coordinate.
     * @param y2 End Y device coordinate.
     * @param cur_x The current scroll X position of the container.
     * @param cur_y The current scroll Y position of the container.
     */
    protected final void selectRange(float x1, float y1, float x2, float y2, int cur_x, int cur_y) {
        // The selection opens its own Page from the document and keeps it until closePage is
        // called.
        if (selection == null)
            selection = new PageSelection(document.GetPage(pageIndex));

        selection.selectChars(
            deviceToPageX(x1, cur_x), 
            deviceToPageY(y1, cur_y), 
            deviceToPageX(x2, cur_x), 
            deviceToPageY(y2, cur_y));
    }

    /**
     * Clears the current text selection.
     */
    protected final void clearSelection() {
        if (selection != null) {
            // Only the indices are reset; the Page and the selecting flag stay, so the next
            // selectRange reuses them without calling ObjsStart again.
            selection.startIndex = -1;
            selection.endIndex = -1;
        }
    }

    /**
     * Draws the page content and selection into a BMP object.
     *
     * @param bmp The BMP object to draw into.
     * @param left The horizontal scroll offset.
     * @param top The vertical scroll offset.
     */
    public final void drawToBmp(BMP bmp, int left, int top) {
        if (renderTask != null && renderTask.dib != null) {
            // A bitmap rendered at another size is stretched to the current page rectangle instead
            // of being drawn 1:1.
            if (renderTask.isSameSize(scale, pageWidthPx, pageHeightPx))
                renderTask.dib.DrawToBmp(bmp, viewX - left, viewY - top);
            else
                renderTask.dib.DrawToBmp2(bmp, viewX - left, viewY - top, pageWidthPx, pageHeightPx);
        }
        else
            bmp.DrawRect(-1, viewX - left, viewY - top, pageWidthPx, pageHeightPx, 1);
        // The selection is drawn after the page content so the highlight lies on top of it.
        if (selection != null)
            selection.drawSelectionToBmp(bmp, scale, document.GetPageHeight(pageIndex), viewX - left, viewY - top);
    }

    /**
     * Gets the device coordinates of the start of the current selection.
     *
     * @param cur_x The horizontal scroll offset.
     * @param cur_y The vertical scroll offset.
     * @return A 4-point array {l, t, r, b} or null if no selection exists.
     */
    protected final int[] getSelectionStartRect(int cur_x, int cur_y) {
        return selection == null ? null : selection.getStartRect(scale, document.GetPageHeight(pageIndex), viewX - cur_x, viewY - cur_y);
    }

    /**
     * Gets the device coordinates of the end of the current selection.
     *
     * @param cur_x The horizontal scroll offset.
     * @param cur_y The vertical scroll offset.
     * @return A 4-point array {l, t, r, b} or null if no selection exists.
     */
    protected final int[] getSelectionEndRect(int cur_x, int cur_y) {
        return selection == null ? null : selection.getEndRect(scale, document.GetPageHeight(pageIndex), viewX - cur_x, viewY - cur_y);
    }

    /**
     * Draws the page content (cached bitmap, or a white fill and the selection) onto an Android Canvas.
     *
     * @param canvas The canvas to draw on.
     * @param cur_x The horizontal scroll offset.
     * @param cur_y The vertical scroll offset.
     */
    protected final void drawOnCanvas(Canvas canvas, int cur_x, int cur_y) {
        // The destination rectangle is the page position minus the scroll offset, so it is in
        // screen coordinates of the container.
        Rect rect = new Rect();

        rect.left = viewX - cur_x;
        rect.top = viewY - cur_y;
        rect.right = rect.left + pageWidthPx;
        rect.bottom = rect.top + pageHeightPx;
        if (cacheBitmap != null)
            canvas.drawBitmap(cacheBitmap, null, rect, null);
        else {
            // Without a cache bitmap, a white rectangle is drawn as a placeholder; the selection
            // is only drawn in this branch, because createCache drops the selection when it builds
            // the cache.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(rect, paint);
            if (selection != null)
                selection.drawSelection(canvas, scale, document.GetPageHeight(pageIndex), viewX - cur_x, viewY - cur_y);
        }
    }

    /**
     * Converts a device X coordinate to a page (PDF) X coordinate.
     *
     * @param dx Device X coordinate.
     * @param cur_x The horizontal scroll offset.
     * @return The PDF page X coordinate.
     */
    public final float deviceToPageX(float dx, float cur_x) {
        return (dx + cur_x - viewX) / scale;
    }

    /**
     * Converts a device Y coordinate to a page (PDF) Y coordinate.
     * PDF Y is bottom-up, Android Y is top-down, so a flip is required.
     *
     * @param dy Device Y coordinate.
     * @param cur_y The vertical scroll offset.
     * @return The PDF page Y coordinate.
     */
    public final float deviceToPageY(float dy, float cur_y) {
        // The device offset inside the page is measured from the top, so it is subtracted from the
        // pixel height to get a bottom-up value; with height 1000 px, scale 2 and a touch 100 px
        // below the top, the result is 450.
        return (pageHeightPx - (dy + cur_y - viewY)) / scale;
    }

    /**
     * Converts a page distance (float) to a device distance.
     *
     * @param px The page distance.
     * @return The device distance.
     */
    public final float scaleToDevice(float px) {
        return px * scale;
    }

    /**
     * Converts a page Y coordinate to a device Y coordinate, accounting for the flip.
     *
     * @param py Page Y coordinate.
     * @return Device Y coordinate.
     */
    public final float flipYToDevice(float py) {
        // Page height minus the page Y, times scale; with height 800, py 700 and scale 2 the
        // device Y is 200.
        return (document.GetPageHeight(pageIndex) - py) * scale;
    }

    /**
     * Releases the bitmap cache memory.
     */
    protected final void recycleBitmap() {
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    /**
     * Creates a cache bitmap (at most about one million pixels) from the completed render task,
     * then releases the render task and the selection.
     *
     * @param bitmap_cfg The bitmap configuration.
     */
    protected final void createCache(Bitmap.Config bitmap_cfg) {
        // A cache is only made once, and only from a finished render (status 1).
        if (renderTask == null || renderTask.status != 1 || cacheBitmap != null)
            return;
        if (renderTask.width > 0 && renderTask.height > 0) {
            int wid;
            int hei;
            float scalex = 1;
            // Large renders are shrunk so the cache holds about one million pixels; 2000 x 1000
            // gives a factor of sqrt(0.5), about 0.707, and a 1414 x 707 bitmap.
            if (renderTask.width * renderTask.height > 1000000)
                scalex = Global.sqrtf(1000000f / (renderTask.width * renderTask.height));
            wid = (int)(renderTask.width * scalex);
            hei = (int)(renderTask.height * scalex);
            // Truncation can yield zero for a very thin page, and createBitmap needs sizes of at
            // least 1.
            if (wid <= 0) wid = 1;
            if (hei <= 0) hei = 1;
            // A failed bitmap allocation or draw is swallowed; the task is still destroyed below,
            // so the page then shows the white placeholder.
            try {
                cacheBitmap = Bitmap.createBitmap(wid, hei, bitmap_cfg);
                BMP bmp = new BMP();
                bmp.Create(cacheBitmap);
                renderTask.dib.DrawToBmp2(bmp, 0, 0, wid, hei);
                bmp.Free(cacheBitmap);
            }
            catch (Exception ex) {
            }
        }
        // The task and the selection are released even when no cache was made, so their native
        // pages do not stay open.
        renderTask.destroy();
        renderTask = null;
        if (selection != null) {
            selection.closePage();
            selection = null;
        }
    }

    /**
     * Checks whether a cached bitmap exists while the page still needs a render
     * at the current size.
     *
     * @return True if a render task must be requested from the worker thread.
     */
    protected final boolean needsRerender() {
        // With no cache there is nothing to replace, so this returns false even without a render
        // task.
        if (cacheBitmap == null)
            return false;
        if (renderTask != null)
            return renderTask.status != 1 || !renderTask.isSameSize(scale, pageWidthPx, pageHeightPx);
        // A cache exists but no render task is attached, so a new render at the current size is
        // needed.
        return true;
    }

    /** Gets the index of this page. */
    public final int getPageIndex() {
        return pageIndex;
    }
    /** Gets the horizontal position of the page view. */
    public final int getViewX() {
        return viewX;
    }
    /** Gets the vertical position of the page view. */
    public final int getViewY() {
        return viewY;
    }
    /** Returns the view X minus the given value (truncated to int). */
    public final int toViewX(float page_x) {
        // The argument is truncated to int before subtracting, so fractional parts are dropped.
        return viewX - (int)page_x;
    }
    /** Returns the view Y minus the given value (truncated to int). */
    public final int toViewY(float page_y) {
        return viewY - (int)page_y;
    }
    /** Gets the current width of the rendered page in pixels. */
    public final int getPageWidthPx() {
        return pageWidthPx;
    }
    /** Gets the current height of the rendered page in pixels. */
    public final int getPageHeightPx() {
        return pageHeightPx;
    }
}
