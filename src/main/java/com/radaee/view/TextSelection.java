package com.radaee.view;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.radaee.pdf.Global;
import com.radaee.pdf.Page;

/**
 * The found text the GL layout marks on page pageNo: finder holds where each of the count
 * occurrences (textLength characters long) starts; load() turns them into rectangles in page
 * units (rects, 4 floats each: left, bottom, right, top). The current one is drawn with
 * currentPaint, the others with paint.
 */
final class TextSelection {
    int pageNo;
    Page page;
    Page.Finder finder;
    int textLength;
    boolean loaded;
    float[] rects;
    int count;
    int currentIndex;
    final Paint paint = new Paint();
    final Paint currentPaint = new Paint();

    TextSelection() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Global.selColor);
        currentPaint.setStyle(Paint.Style.FILL);
        currentPaint.setColor((Global.selColor & 0x00FFFFFF) | 0x80000000);
    }

    final void load() {
        if (page == null || finder == null) {
            count = 0;
            rects = null;
            return;
        }
        count = finder.GetCount();
        rects = new float[count * 4];
        float[] rect = new float[4];
        for (int i = 0; i < count; i++) {
            int first = finder.GetFirstChar(i);
            page.ObjsGetCharRect(first, rect);
            float left = rect[0], bottom = rect[1], right = rect[2], top = rect[3];
            for (int c = first + 1; c < first + textLength; c++) {
                page.ObjsGetCharRect(c, rect);
                left = Math.min(left, rect[0]);
                bottom = Math.min(bottom, rect[1]);
                right = Math.max(right, rect[2]);
                top = Math.max(top, rect[3]);
            }
            rects[i * 4] = left;
            rects[i * 4 + 1] = bottom;
            rects[i * 4 + 2] = right;
            rects[i * 4 + 3] = top;
        }
    }

    /** Draws occurrence i on canvas: page units to content pixels through item, less the scroll. */
    final void drawRect(Canvas canvas, PageItem item, int i, Paint paint, int scrollX, int scrollY) {
        canvas.drawRect(item.pageToScreenX(rects[i * 4]) - scrollX,
                item.pageToScreenY(rects[i * 4 + 3]) - scrollY,
                item.pageToScreenX(rects[i * 4 + 2]) - scrollX,
                item.pageToScreenY(rects[i * 4 + 1]) - scrollY, paint);
    }
}
