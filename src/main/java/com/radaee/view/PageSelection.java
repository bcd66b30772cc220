package com.radaee.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.radaee.pdf.BMP;
import com.radaee.pdf.Global;
import com.radaee.pdf.Page;

/** @deprecated
 *  Manages text selection for a single page.
 *  Tracks the indices of the first and last characters selected.
 */
@Deprecated
public final class PageSelection {
    /** The Page object this selection applies to. */
    protected Page page;
    /** The index of the first character in the selection. */
    protected int startIndex;
    /** The index of the last character in the selection. */
    protected int endIndex;
    /** Flag to indicate if the selection range was reversed (start > end). */
    protected boolean reversed;
    /** Flag indicating if the selection process has started. */
    protected boolean selecting;
    /** Paint object used for drawing selection rectangles. */
    Paint selPaint;

    /**
     * Constructor for PageSelection.
     *
     * @param pg The page object on which selection will occur.
     */
    protected PageSelection(Page pg) {
        // Both indices start at -1, meaning no selection; every drawing and rect method checks for
        // this.
        selecting = false;
        reversed = false;
        selPaint = new Paint();
        page = pg;
        startIndex = -1;
        endIndex = -1;
        selPaint.setStyle(Paint.Style.FILL);
    }
    
    /**
     * Closes the associated Page object and releases resources.
     */
    protected final void closePage() {
        // Closing is done once; the page is set to null so a second call does nothing.
        if (page != null) {
            page.Close();
            page = null;
        }
    }
    
    /**
     * Gets the device coordinates of the start character of the selection.
     *
     * @param scale Current view scale factor.
     * @param pageHeight Page height in PDF units.
     * @param left Horizontal offset for drawing.
     * @param top Vertical offset for drawing.
     * @return A 4-point array {l, t, r, b} of the start character's rectangle in device coordinates, or null if no valid selection.
     */
    protected final int[] getStartRect(float scale, float pageHeight, int left, int top) {
        // Returns null until selectChars has run once and both indices are valid.
        if(startIndex >= 0 && endIndex >= 0 && selecting) {
            float[] rect = new float[4];
            // When the drag ran backwards, the indices were swapped, so the handle at the start of
            // the drag lies at endIndex.
            if(reversed) page.ObjsGetCharRect(endIndex, rect);
            else page.ObjsGetCharRect(startIndex, rect);
            int[] rt = new int[4];
            // The character rect is bottom-up PDF space: rect[3] is the top edge and rect[1] the
            // bottom, so they are swapped when flipped to top-down device Y.
            rt[0] = (int)(rect[0] * scale) + left;
            rt[1] = (int)((pageHeight - rect[3]) * scale) + top;
            rt[2] = (int)(rect[2] * scale) + left;
            rt[3] = (int)((pageHeight - rect[1]) * scale) + top;
            return rt;
        }
        else return null;
    }
    /**
     * Gets the device coordinates of the end character of the selection.
     *
     * @param scale Current view scale factor.
     * @param pageHeight Page height in PDF units.
     * @param left Horizontal offset for drawing.
     * @param top Vertical offset for drawing.
     * @return A 4-point array {l, t, r, b} of the end character's rectangle in device coordinates, or null if no valid selection.
     */
    protected final int[] getEndRect(float scale, float pageHeight, int left, int top) {
        if(startIndex >= 0 && endIndex >= 0 && selecting) {
            float[] rect = new float[4];
            // Mirror of getStartRect: for a backwards drag the end of the drag is at startIndex.
            if(reversed) page.ObjsGetCharRect(startIndex, rect);
            else page.ObjsGetCharRect(endIndex, rect);
            int[] rt = new int[4];
            rt[0] = (int)(rect[0] * scale) + left;
            rt[1] = (int)((pageHeight - rect[3]) * scale) + top;
            rt[2] = (int)(rect[2] * scale) + left;
            rt[3] = (int)((pageHeight - rect[1]) * scale) + top;
            return rt;
        }
        return null;
    }

    /**
     * Sets the start and end character indices based on two PDF-space points.
     *
     * @param x1 Start point X (PDF space).
     * @param y1 Start point Y (PDF space).
     * @param x2 End point X (PDF space).
     * @param y2 End point Y (PDF space).
     */
    protected final void selectChars(float x1, float y1, float x2, float y2) {
        float[] pt = new float[2];
        // ObjsStart is called only once per selection, before the first char index lookup on this
        // page.
        if(!selecting) {
            page.ObjsStart();
            selecting = true;
        }
        pt[0] = x1;
        pt[1] = y1;
        startIndex = page.ObjsGetCharIndex(pt);
        pt[0] = x2;
        pt[1] = y2;
        endIndex = page.ObjsGetCharIndex(pt);

        // The indices are kept in ascending order so drawing can walk upward from start to end;
        // the reversed flag records the drag direction for the handle rects.
        if(startIndex > endIndex) {
            //swap
            int bak = startIndex;
            startIndex = endIndex;
            endIndex = bak;
            reversed = true;
        }
        else
            reversed = false;
        // The start is widened backwards and the end forwards to whole word bounds, after the swap
        // so the directions fit the sorted order.
        startIndex = page.ObjsAlignWord(startIndex, -1);
        endIndex = page.ObjsAlignWord(endIndex, 1);
    }

    /**
     * Draws the selection highlight rectangles onto an Android Canvas.
     * Merges adjacent character rectangles on the same line.
     *
     * @param canvas The canvas to draw on.
     * @param scale Current view scale factor.
     * @param pageHeight Page height in PDF units.
     * @param left Horizontal offset for drawing.
     * @param top Vertical offset for drawing.
     */
    protected final void drawSelection(Canvas canvas, float scale, float pageHeight, int left, int top) {
        if(startIndex >= 0 && endIndex >= 0 && selecting) {
            float[] rect = new float[4];
            float[] rect_out = new float[4];
            float[] pt = new float[4];
            int i;
            selPaint.setColor(Global.selColor);
            // Character rects are merged into runs: a char joins the current run only when its top
            // and bottom equal the run's and it lies within half a char height of it; a gap wider
            // than that, or a new line, flushes the run.
            page.ObjsGetCharRect(startIndex, rect);
            rect_out[0] = rect[0];
            rect_out[1] = rect[1];
            rect_out[2] = rect[2];
            rect_out[3] = rect[3];
            for(i = startIndex + 1; i <= endIndex; i++) {
                page.ObjsGetCharRect(i, rect);
                // Half the character height serves as the largest gap that still counts as the
                // same word run.
                float sw = (rect[3] - rect[1]) / 2;
                if(rect_out[1] == rect[1] && rect_out[3] == rect[3] && rect_out[2] + sw > rect[0] && rect_out[0] - sw < rect[2]) {//same line, and not over space ranges
                    if(rect_out[0] > rect[0]) rect_out[0] = rect[0];
                    if(rect_out[2] < rect[2]) rect_out[2] = rect[2];
                }
                else {
                    //dump rect-out to canvas
                    pt[0] = rect_out[0] * scale;
                    pt[1] = (pageHeight - rect_out[3]) * scale;
                    pt[2] = rect_out[2] * scale;
                    pt[3] = (pageHeight - rect_out[1]) * scale;
                    canvas.drawRect(
                        left + pt[0],
                        top + pt[1],
                            left + pt[2],
                        (int)(top + pt[3]),
                        selPaint);
                    rect_out[0] = rect[0];
                    rect_out[1] = rect[1];
                    rect_out[2] = rect[2];
                    rect_out[3] = rect[3];
                }
            }
            // The last run is never flushed in the loop, so it is drawn after it.
            pt[0] = rect_out[0] * scale;
            pt[1] = (pageHeight - rect_out[3]) * scale;
            pt[2] = rect_out[2] * scale;
            pt[3] = (pageHeight - rect_out[1]) * scale;
            canvas.drawRect(
                left + pt[0],
                top + pt[1],
                    left + pt[2],
                (int)(top + pt[3]),
                selPaint);
        }
    }

    /**
     * Draws the selection highlight rectangles onto a BMP object.
     * Merges adjacent character rectangles on the same line.
     *
     * @param bmp The BMP object to draw into.
     * @param scale Current view scale factor.
     * @param pageHeight Page height in PDF units.
     * @param left Horizontal offset for drawing.
     * @param top Vertical offset for drawing.
     */
    protected final void drawSelectionToBmp(BMP bmp, float scale, float pageHeight, int left, int top) {
        if(startIndex >= 0 && endIndex >= 0 && selecting) {
            float[] rect = new float[4];
            float[] rect_out = new float[4];
            float[] pt = new float[4];
            int i;
            // Same merging as drawSelection, but drawn into the BMP with width and height instead
            // of right and bottom.
            page.ObjsGetCharRect(startIndex, rect);
            rect_out[0] = rect[0];
            rect_out[1] = rect[1];
            rect_out[2] = rect[2];
            rect_out[3] = rect[3];
            for(i = startIndex + 1; i <= endIndex; i++) {
                page.ObjsGetCharRect(i, rect);
                float sw = (rect[3] - rect[1]) / 2;
                if(rect_out[1] == rect[1] && rect_out[3] == rect[3] && rect_out[2] + sw > rect[0] && rect_out[0] - sw < rect[2]) {//same line, and not over space ranges
                    if(rect_out[0] > rect[0]) rect_out[0] = rect[0];
                    if(rect_out[2] < rect[2]) rect_out[2] = rect[2];
                }
                else {
                    //dump rect-out to bmp
                    pt[0] = rect_out[0] * scale;
                    pt[1] = (pageHeight - rect_out[3]) * scale;
                    pt[2] = rect_out[2] * scale;
                    pt[3] = (pageHeight - rect_out[1]) * scale;
                    // Width and height are the pixel span of the run, truncated to int.
                    bmp.DrawRect(Global.selColor,
                            (int)(left + pt[0]),
                            (int)(top + pt[1]),
                            (int)(pt[2] - pt[0]),
                            (int)(pt[3] - pt[1]),
                        0
                        );
                    rect_out[0] = rect[0];
                    rect_out[1] = rect[1];
                    rect_out[2] = rect[2];
                    rect_out[3] = rect[3];
                }
            }
            pt[0] = rect_out[0] * scale;
            pt[1] = (pageHeight - rect_out[3]) * scale;
            pt[2] = rect_out[2] * scale;
            pt[3] = (pageHeight - rect_out[1]) * scale;
            bmp.DrawRect(Global.selColor,
                    (int)(left + pt[0]),
                    (int)(top + pt[1]),
                    (int)(pt[2] - pt[0]),
                    (int)(pt[3] - pt[1]),
                0
            );
        }
    }
}
