/*
 * Renders the visible parts of the two pages of a spread at the current zoom and joins them side
 * by side into one bitmap. `renderPage` takes the two `RenderRequest`s made by
 * `SpreadPageView.getDoubleImageVisibleRect`. It reads the page indices from the view's position
 * at run time and hands everything to `composeSpread`. `composeSpread` draws each page region into
 * its own bitmap and then copies both bitmaps into an RGB_565 result.
 */
package app.reader2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.render2.PageCache;

public final class SpreadRenderTask extends RenderTask {
    /**
     * Kept separately from the inherited `viewRef` so the task can read the view's `reader` and
     * `position`.
     */
    public final SpreadPageView view;

    public SpreadRenderTask(SpreadPageView imageView, PageImageView imageView2) {
        super(imageView2);
        this.view = imageView;
    }

    @Override
    public final Bitmap renderPage(RenderRequest... reqArr) {
        Bitmap composeSpread = null;
        // This needs exactly two requests, left then right, and a view that is still reachable.
        // Otherwise nothing is rendered.
        if (this.viewRef == null || this.viewRef.get() == null || reqArr.length != 2) {
            return null;
        }
        RenderRequest status1 = reqArr[0];
        RenderRequest status2 = reqArr[1];
        // The requests are turned into [left, top, right, bottom] arrays in page units, as
        // `composeSpread` expects.
        float[] rect1 = new float[]{status1.offsetX, status1.offsetY, status1.offsetX + status1.pageWidth, status1.offsetY + status1.pageHeight};
        float[] rect2 = new float[]{status2.offsetX, status2.offsetY, status2.offsetX + status2.pageWidth, status2.offsetY + status2.pageHeight};
        int pageLeftVal = this.view.reader.computeSpreadPage(this.view.position, true);
        int pageRightVal = this.view.reader.computeSpreadPage(this.view.position, false);
        try {
            // If composing throws, the error is logged and null is returned, but `request` is
            // still updated below.
            composeSpread = composeSpread(pageLeftVal, pageRightVal, rect1, rect2, status1.scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keep the left request unless the left page has no visible width
        if (status1.pageWidth == 0.0f) {
            this.request = status2;
        } else {
            this.request = status1;
        }
        return composeSpread;
    }

    /**
     * Synchronized, so calls on the same task instance run one at a time. A side whose rect has no
     * positive width gets no bitmap and adds zero width to the result.
     */
    public final synchronized Bitmap composeSpread(int leftPageIndex, int rightPageIndex, float[] rect1, float[] rect2, float pageScale) {
        Bitmap leftBitmap;
        float scale = pageScale;
        if (rect1[0] != rect1[2] && (rect1[2] - rect1[0]) > 0.0f) {
            RectF rect = new RectF(rect1[0], rect1[1], rect1[2], rect1[3]);
            // The bitmap size is the region size times the scale, truncated. For example, a
            // 300x400 region at scale 2 gives a 600x800 bitmap.
            leftBitmap = Bitmap.createBitmap((int) (rect.width() * scale), (int) (rect.height() * scale), Bitmap.Config.ARGB_8888);
            if (leftPageIndex != -1) {
                leftBitmap.eraseColor(-1);
                PageCache.getInstance().getRenderer(leftPageIndex).renderToBitmap(rect.left, rect.top, scale, leftBitmap);
            } else {
                // -16777216 is opaque black as an ARGB int. A side with no page is shown black
                // here, not white as in `PageBitmapTask`.
                leftBitmap.eraseColor(-16777216);
            }
        } else {
            leftBitmap = null;
        }
        Bitmap rightBitmap;
        if (rect2[0] != rect2[2] && (rect2[2] - rect2[0]) > 0.0f) {
            RectF rightRect = new RectF(rect2[0], rect2[1], rect2[2], rect2[3]);
            rightBitmap = Bitmap.createBitmap((int) (rightRect.width() * scale), (int) (rightRect.height() * scale), Bitmap.Config.ARGB_8888);
            if (rightPageIndex != -1) {
                rightBitmap.eraseColor(-1);
                PageCache.getInstance().getRenderer(rightPageIndex).renderToBitmap(rightRect.left, rightRect.top, scale, rightBitmap);
            } else {
                rightBitmap.eraseColor(-16777216);
            }
        } else {
            rightBitmap = null;
        }
        int w = leftBitmap == null ? 0 : leftBitmap.getWidth();
        int w2 = rightBitmap == null ? 0 : rightBitmap.getWidth();
        // The height comes from the left bitmap when one exists, otherwise from the right.
        int h = leftBitmap != null ? leftBitmap.getHeight() : rightBitmap.getHeight();
        Runtime.getRuntime().gc();
        // The right part is later drawn at x = `w`, directly after the left part. For example,
        // widths 600 and 400 give a 1000-pixel result with the right region starting at x=600.
        Bitmap result = Bitmap.createBitmap(w2 + w, h, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        Canvas canvas2 = new Canvas(result);
        if (leftBitmap != null) {
            canvas2.drawBitmap(leftBitmap, 0.0f, 0.0f, null);
        }
        if (rightBitmap != null) {
            canvas2.drawBitmap(rightBitmap, (float) w, 0.0f, null);
        }
        return result;
    }

    @Override
    public final Bitmap doInBackground(RenderRequest... objArr) {
        return renderPage(objArr);
    }
}
