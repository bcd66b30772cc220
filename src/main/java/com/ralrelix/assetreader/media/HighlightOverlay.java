/*
 * Draws search hits over a two-page spread in a DoublePageView and finds which hit lies under a
 * touch point. The caller fills leftItems and rightItems, one list per page. For each side, draw
 * and hitTest do the same steps: fit the drawable into the view, fit the page into half the view
 * width, and pin that page to the left or right edge of the image area. They then build a matrix
 * from page units to view pixels and chain it with the view's status matrix. setVisibleRange and
 * the offset argument change only the drawing shift below API 24, and release drops each hit's
 * cached bitmap.
 */
package com.ralrelix.assetreader.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.ralrelix.assetreader.pageRender.DoublePageView;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.util.RectFitUtils;

import java.util.List;

public final class HighlightOverlay implements OverlayLayer {
    /**
     * Extra horizontal pixels added to the drawing shift below API 24, but only while visibleEnd
     * is greater than visibleStart.
     */
    private final int gap;
    /**
     * Hits for the left page, with bounds in that page's own units; a null or empty list skips the
     * left side in draw and hitTest.
     */
    public List<SearchHit> leftItems;
    public List<SearchHit> rightItems;
    private int visibleEnd;
    private int visibleStart;

    public HighlightOverlay(int gap) {
        this.gap = gap;
    }

    /**
     * Stores the range only; draw compares end with start below API 24 to decide whether gap is
     * added.
     */
    @Override
    public final void setVisibleRange(int start, int end) {
        this.visibleStart = start;
        this.visibleEnd = end;
    }

    /**
     * Each hit in both lists drops its bitmap reference; null or empty lists are skipped.
     */
    @Override
    public final void release() {
        if (this.leftItems != null && !this.leftItems.isEmpty()) {
            for (SearchHit item : this.leftItems) {
                item.recycle();
            }
        }

        if (this.rightItems != null && !this.rightItems.isEmpty()) {
            for (SearchHit item : this.rightItems) {
                item.recycle();
            }
        }
    }

    /**
     * Draws nothing for a side unless the view reports that page's size and the side's list is
     * non-empty.
     */
    @Override
    public final void draw(Canvas canvas, PageImageView view, int offset) {
        DoublePageView pageView = (DoublePageView)view;
        Paint paint = new Paint();
        // Stroke colour for every outline, given as a packed ARGB int.
        paint.setColor(-16776961);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        new RectFitUtils();
        // The area RectFitUtils.fitRect gives for the drawable's intrinsic size inside the full
        // view bounds; both sides are anchored to it.
        RectF imageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, (float)pageView.getDrawable().getIntrinsicWidth(), (float)pageView.getDrawable().getIntrinsicHeight()), new RectF(0.0F, 0.0F, (float)pageView.getWidth(), (float)pageView.getHeight()));
        if (pageView.getLeftPageSize() != null && this.leftItems != null && !this.leftItems.isEmpty()) {
            canvas.save();
            // The first hit's page size stands for the whole list.
            float pageWidth = this.leftItems.get(0).pageWidth;
            float pageHeight = this.leftItems.get(0).pageHeight;
            // A width of 0 means the hit has no page size, which is what the SearchHit
            // constructors leave. The view's left page size array, width then height, is used
            // instead.
            if (pageWidth == 0.0F) {
                pageWidth = pageView.getLeftPageSize()[0];
                pageHeight = pageView.getLeftPageSize()[1];
            }

            new RectFitUtils();
            // The page is fitted into half the view width; getWidth() / 2 is integer division, so
            // a 1081 px view gives 540.
            RectF pageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, pageWidth, pageHeight), new RectF(0.0F, 0.0F, pageView.getWidth() / 2, pageView.getHeight()));
            // The left page's top-left corner is pinned to the image area's top-left corner.
            pageRect.offsetTo(imageRect.left, imageRect.top);
            Matrix matrix = new Matrix();
            // One factor from the width ratio is used on both axes. For example, a page 1000 units
            // wide fitted to 500 px gives 0.5, so a hit at x 200 lands at x 100 before
            // translation.
            matrix.postScale(pageRect.width() / pageWidth, pageRect.width() / pageWidth);
            // From API 24 the shift is the image area's corner. Below that, the page's left edge
            // is used, less the caller's offset, plus gap when the visible range is non-empty.
            if (Build.VERSION.SDK_INT >= 24) {
                matrix.postTranslate(imageRect.left, imageRect.top);
            } else if (this.visibleEnd > this.visibleStart) {
                matrix.postTranslate(pageRect.left + this.gap - offset, imageRect.top);
            } else {
                matrix.postTranslate(pageRect.left - offset, imageRect.top);
            }

            // Order matters: page-to-view first, then the view's status matrix, then the canvas's
            // current matrix, so item.bounds can be drawn straight in page units.
            matrix.postConcat(pageView.getStatusMatrixForAll());
            matrix.postConcat(canvas.getMatrix());
            canvas.setMatrix(matrix);

            // A hit with an existing image file shows its bitmap stretched into its bounds once
            // loaded. Until then the outline is drawn in its place. The outline below is then
            // drawn for every hit, on top of any bitmap.
            for (SearchHit item : this.leftItems) {
                if (item.getImagePath() != null) {
                    Bitmap bitmap = item.getBitmap();
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), item.bounds, (Paint)null);
                    } else {
                        canvas.drawRect(item.bounds, paint);
                    }
                }

                canvas.drawRect(item.bounds, paint);
            }

            // Undoes the setMatrix above so the right side and later drawing start from the
            // original canvas state.
            canvas.restore();
        }

        if (pageView.getRightPageSize() != null && this.rightItems != null && !this.rightItems.isEmpty()) {
            canvas.save();
            float pageWidth = this.rightItems.get(0).pageWidth;
            float pageHeight = this.rightItems.get(0).pageHeight;
            if (pageWidth == 0.0F) {
                pageWidth = pageView.getRightPageSize()[0];
                pageHeight = pageView.getRightPageSize()[1];
            }

            new RectFitUtils();
            RectF pageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, pageWidth, pageHeight), new RectF(0.0F, 0.0F, pageView.getWidth() / 2, pageView.getHeight()));
            // The right page's right edge is aligned with the image area's right edge.
            pageRect.offsetTo(imageRect.right - pageRect.width(), imageRect.top);
            Matrix matrix = new Matrix();
            matrix.postScale(pageRect.width() / pageWidth, pageRect.width() / pageWidth);
            if (Build.VERSION.SDK_INT >= 24) {
                // Unlike the left side, the API 24+ shift uses the page's own left edge, because
                // this page does not start at the image area's left edge.
                matrix.postTranslate(pageRect.left, imageRect.top);
            } else if (this.visibleEnd > this.visibleStart) {
                matrix.postTranslate(pageRect.left + this.gap - offset, imageRect.top);
            } else {
                matrix.postTranslate(pageRect.left - offset, imageRect.top);
            }

            matrix.postConcat(pageView.getStatusMatrixForAll());
            matrix.postConcat(canvas.getMatrix());
            canvas.setMatrix(matrix);

            for (SearchHit item : this.rightItems) {
                if (item.getImagePath() != null) {
                    Bitmap bitmap = item.getBitmap();
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), item.bounds, (Paint)null);
                    } else {
                        canvas.drawRect(item.bounds, paint);
                    }
                }

                canvas.drawRect(item.bounds, paint);
            }

            canvas.restore();
        }

    }

    /**
     * Returns the first hit whose mapped bounds contain the view point (x, y), checking the left
     * page before the right. Returns null if there is none. The matrix omits the offset, gap and
     * canvas matrix that draw uses, and translates by the page rectangle's own corner.
     */
    @Override
    public final SearchHit hitTest(float x, float y, PageImageView view) {
        DoublePageView pageView = (DoublePageView)view;
        new RectFitUtils();
        RectF imageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, (float)pageView.getDrawable().getIntrinsicWidth(), (float)pageView.getDrawable().getIntrinsicHeight()), new RectF(0.0F, 0.0F, (float)pageView.getWidth(), (float)pageView.getHeight()));
        if (pageView.getLeftPageSize() != null && this.leftItems != null && !this.leftItems.isEmpty()) {
            float pageWidth = this.leftItems.get(0).pageWidth;
            float pageHeight = this.leftItems.get(0).pageHeight;
            if (pageWidth == 0.0F) {
                pageWidth = pageView.getLeftPageSize()[0];
                pageHeight = pageView.getLeftPageSize()[1];
            }

            new RectFitUtils();
            RectF pageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, pageWidth, pageHeight), new RectF(0.0F, 0.0F, pageView.getWidth() / 2, pageView.getHeight()));
            pageRect.offsetTo(imageRect.left, imageRect.top);
            Matrix matrix = new Matrix();
            matrix.postScale(pageRect.width() / pageWidth, pageRect.width() / pageWidth);
            matrix.postTranslate(pageRect.left, pageRect.top);
            matrix.postConcat(pageView.getStatusMatrixForAll());

            for (SearchHit item : this.leftItems) {
                RectF mapped = new RectF();
                // mapRect gives the axis-aligned box around the transformed bounds, so the test is
                // against that box.
                matrix.mapRect(mapped, item.bounds);
                if (mapped.contains(x, y)) {
                    return item;
                }
            }
        }

        if (pageView.getRightPageSize() != null && this.rightItems != null && !this.rightItems.isEmpty()) {
            float pageWidth = this.rightItems.get(0).pageWidth;
            float pageHeight = this.rightItems.get(0).pageHeight;
            if (pageWidth == 0.0F) {
                pageWidth = pageView.getRightPageSize()[0];
                pageHeight = pageView.getRightPageSize()[1];
            }

            new RectFitUtils();
            RectF pageRect = RectFitUtils.fitRect(new RectF(0.0F, 0.0F, pageWidth, pageHeight), new RectF(0.0F, 0.0F, pageView.getWidth() / 2, pageView.getHeight()));
            pageRect.offsetTo(imageRect.right - pageRect.width(), imageRect.top);
            Matrix matrix = new Matrix();
            matrix.postScale(pageRect.width() / pageWidth, pageRect.width() / pageWidth);
            matrix.postTranslate(pageRect.left, pageRect.top);
            matrix.postConcat(pageView.getStatusMatrixForAll());

            for (SearchHit item : this.rightItems) {
                RectF mapped = new RectF();
                matrix.mapRect(mapped, item.bounds);
                if (mapped.contains(x, y)) {
                    return item;
                }
            }
        }

        return null;
    }
}
