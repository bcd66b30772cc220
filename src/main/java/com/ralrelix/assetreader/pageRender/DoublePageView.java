/*
 * Displays a two-page spread and re-renders the part of it that is on screen at the current zoom.
 * startPartialRender cancels earlier partial tasks. Once a drawable and both page sizes are set,
 * it works out a crop for each page with getDoubleImageVisibleRect and passes the pair to a
 * PartialRenderTask. That task renders each visible crop through the page renderer from PageCache,
 * joins the two pieces side by side into one tile, and records which page state the tile follows.
 * The adapter or the pager must set the page sizes before any partial render can run.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.util.RectFitUtils;

public final class DoublePageView extends PageImageView {
    private float[] leftPageSizes;  // Width and height of the left page.
    private float[] rightPageSizes; // Width and height of the right page.

    public DoublePageView(AssetReaderActivity activity) {
        super(activity);
        // Zoom on a spread is limited to a scale of 4.
        this.maxScale = 4f;
    }

    @Override
    public final void startPartialRender() {
        cancelPartialTasks();
        // The crop math divides by and scales with both page sizes, so no task is queued while
        // either size is still null.
        if (getDrawable() != null && leftPageSizes != null && rightPageSizes != null) {
            PageViewState[] pageViewStates = getDoubleImageVisibleRect();
            PageImageView.RenderTask task = new PartialRenderTask(this);
            getPartialPDFTaskList().add(task);
            task.execute(pageViewStates[0], pageViewStates[1]);
        }
    }

    /**
     * Maps the on-screen part of each page back to page pixel coordinates. The drawable's bounds
     * pass through the image matrix and then the status matrix, which gives where the whole spread
     * sits in the view. Each page is then fitted into half the view, scaled by the status matrix,
     * and pinned to the left or right edge of the spread.
     */
    public final PageViewState[] getDoubleImageVisibleRect() {
        RectF imageRect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        Matrix m = new Matrix(this.getImageMatrix());
        m.postConcat(this.getStatusMatrixForAll());
        m.mapRect(imageRect);

        // Left page
        PageViewState leftViewState;
        {
            RectFitUtils leftRectFitUtil = new RectFitUtils();
            RectF baseRect = new RectF(0, 0, leftPageSizes[0], leftPageSizes[1]);
            // Each page fits into half the view width at full view height before zoom is applied.
            RectF imageView = new RectF(0, 0, this.getWidth() / 2, this.getHeight());

            RectF fitToCenter = leftRectFitUtil.fitRect(baseRect, imageView);
            this.getStatusMatrixForAll().mapRect(fitToCenter);
            // The left page is pinned to the top-left corner of the spread on screen.
            fitToCenter.offsetTo(imageRect.left, imageRect.top);


            // Crops measure screen overflow in view pixels, as the part left of x = 0 or right of
            // the view width. For example, a fitted page spanning -100 to 500 in an 800-wide view
            // gives cropLeft 100 and cropRight 0.
            float cropLeft = fitToCenter.left > 0 ? 0 : -fitToCenter.left;
            float cropRight = fitToCenter.right > this.getWidth() ?
                    fitToCenter.right - this.getWidth() : 0;

            // Vertical overflow comes from the spread rectangle rather than from the fitted page,
            // so both pages use the same top and bottom cuts.
            float cropTop = imageRect.top > 0 ? 0 : -imageRect.top;
            float cropBottom = imageRect.bottom > this.getHeight() ?
                    imageRect.bottom - this.getHeight() : 0;

            // cropRatioX is the visible fraction of the page width; in the example above, 500 of
            // 600 pixels are visible, so it is 5/6.
            float cropRatioX = (fitToCenter.width() - cropLeft - cropRight) / fitToCenter.width();
            // The vertical ratio here divides by the page's own fitted height, as the right page
            // does.
            float cropRatioY = (fitToCenter.height() - cropTop - cropBottom) / (fitToCenter.height());

            // rateX and rateY convert view pixels into page units. For example, a 1200-wide page
            // fitted to 600 gives rateX 2, so cropLeft 100 becomes 200 and the crop ends at 200 +
            // 1200 × 5/6 = 1200.
            float rateX = this.leftPageSizes[0] / fitToCenter.width();
            float rateY = this.leftPageSizes[1] / fitToCenter.height();
            RectF cropRect = new RectF(cropLeft * rateX, cropTop * rateY,
                    cropLeft * rateX + this.leftPageSizes[0] * cropRatioX,
                    cropTop * rateY + this.leftPageSizes[1] * cropRatioY);

            // A page entirely off screen sideways gets a ratio of zero or less, and its crop is
            // emptied so renderPagePair builds no piece for it.
            if (cropRatioX <= 0) {
                cropRect.set(0, 0, 0, 0);
            }

            leftViewState = new PageViewState();
            // cropRight and cropBottom hold the crop's width and height, not its far edges;
            // renderBitmap adds them back to the origin.
            leftViewState.offsetX = cropRect.left;
            leftViewState.offsetY = cropRect.top;
            leftViewState.cropLeft = cropRect.left;
            leftViewState.cropTop = cropRect.top;
            leftViewState.scale = this.getScale();
            leftViewState.cropRight = cropRect.width();
            leftViewState.cropBottom = cropRect.height();
            // renderFlags carries the left page's fitted right edge in view pixels, cut to an int.
            leftViewState.renderFlags = (int) fitToCenter.right;
        }

        // Right page
        PageViewState rightViewState;
        {
            RectFitUtils rightRectFitUtil = new RectFitUtils();
            RectF baseRect = new RectF(0, 0, rightPageSizes[0], rightPageSizes[1]);
            RectF imageView = new RectF(0, 0, this.getWidth() / 2, this.getHeight());

            RectF fitToCenter = rightRectFitUtil.fitRect(baseRect, imageView);
            this.getStatusMatrixForAll().mapRect(fitToCenter);
            // The right page is pinned to the right edge of the spread, sharing the spread's top.
            fitToCenter.offsetTo(imageRect.right - fitToCenter.width(), imageRect.top);

            float cropLeft = fitToCenter.left > 0 ? 0 : -fitToCenter.left;
            float cropRight = fitToCenter.right > this.getWidth() ?
                    fitToCenter.right - this.getWidth() : 0;

            float cropTop = imageRect.top > 0 ? 0 : -imageRect.top;
            float cropBottom = imageRect.bottom > this.getHeight() ?
                    imageRect.bottom - this.getHeight() : 0;

            float cropRatioX = (fitToCenter.width() - cropLeft - cropRight) / fitToCenter.width();
            float cropRatioY = (fitToCenter.height() - cropTop - cropBottom) / (fitToCenter.height());

            float rateX = this.rightPageSizes[0] / fitToCenter.width();
            float rateY = this.rightPageSizes[1] / fitToCenter.height();
            RectF cropRect = new RectF(cropLeft * rateX, cropTop * rateY,
                    cropLeft * rateX + this.rightPageSizes[0] * cropRatioX,
                    cropTop * rateY + this.rightPageSizes[1] * cropRatioY);

            if (cropRatioX <= 0) {
                cropRect.set(0, 0, 0, 0);
            }

            rightViewState = new PageViewState();

            // The right page is offset by the width of the left page.
            rightViewState.offsetX = leftPageSizes[0] + cropRect.left;

            rightViewState.offsetY = cropRect.top;
            rightViewState.cropLeft = cropRect.left;
            rightViewState.cropTop = cropRect.top;
            rightViewState.scale = this.getScale();
            rightViewState.cropRight = cropRect.width();
            rightViewState.cropBottom = cropRect.height();
            // Here renderFlags holds the right page's visible width. When the page overflows the
            // view, that is the span from its left edge to the view's right edge; otherwise it is
            // the page's full fitted width.
            rightViewState.renderFlags = (int) (fitToCenter.right > this.getWidth() ?
                    this.getWidth() - fitToCenter.left : fitToCenter.width());
        }
        return new PageViewState[]{leftViewState, rightViewState};
    }

    /**
     * Sizes are {width, height} arrays in page pixels; a null value keeps startPartialRender from
     * queuing work.
     */
    public final void setLeftPageSize(float[] value) {
        this.leftPageSizes = value;
    }

    public final void setRightPageSize(float[] value) {
        this.rightPageSizes = value;
    }

    public final float[] getLeftPageSize() {
        return leftPageSizes;
    }

    public final float[] getRightPageSize() {
        return rightPageSizes;
    }

    /**
     * Renders the current crop of the enclosing view off the main thread, reaching the view
     * through the viewRef kept by RenderTask.
     */
    public final class PartialRenderTask extends PageImageView.RenderTask {

        @Override
        protected final Bitmap doInBackground(PageViewState... viewStates) {
            return renderBitmap(viewStates);
        }

        public PartialRenderTask(PageImageView pageImageView) {
            super(pageImageView);
        }

        @Override
        protected final Bitmap renderBitmap(PageViewState... viewStates) {
            Bitmap tile = null;
            // Only the pair from getDoubleImageVisibleRect, left state first, is handled; any
            // other count, or a view that has been collected, returns null.
            if (viewRef != null && viewRef.get() != null && viewStates.length == 2) {
                PageViewState stateL = viewStates[0];
                PageViewState stateR = viewStates[1];
                // Width and height in each state are turned back into {left, top, right, bottom}
                // bounds in page coordinates.
                float[] rectLeft = new float[]{stateL.cropLeft, stateL.cropTop, stateL.cropLeft + stateL.cropRight, stateL.cropTop + stateL.cropBottom};
                float[] rectRight = new float[]{stateR.cropLeft, stateR.cropTop, stateR.cropLeft + stateR.cropRight, stateR.cropTop + stateR.cropBottom};
                // Page indices are read again from the host for this view's position at render
                // time, and either one may be -1.
                int leftPage = DoublePageView.this.host.getSpreadPage(DoublePageView.this.position, true);
                int rightPage = DoublePageView.this.host.getSpreadPage(DoublePageView.this.position, false);

                // Error is caught as well as Exception, so an OutOfMemoryError while allocating
                // tiles leaves tile null instead of ending the task.
                try {
                    tile = renderPagePair(leftPage, rightPage, rectLeft, rectRight, stateL.scale);
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }

                // tileRect takes the left state unless the left crop has zero width, as when the
                // left page is fully off screen; then it takes the right state.
                tileRect = stateL.cropRight == 0 ? stateR : stateL;
            }
            return tile;
        }

        /**
         * Each side with a non-empty crop becomes a bitmap of crop size times scale; a 300×400
         * crop at scale 2 gives 600×800. Empty crops yield null for that side.
         */
        private synchronized Bitmap renderPagePair(int leftPage, int rightPage, float[] leftBounds, float[] rightBounds, float scale) {
            // ARGB_8888 is used from Lollipop on, and RGB_565 on older releases.
            Bitmap.Config config = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap left = null;
            if (leftBounds[0] != leftBounds[2] && leftBounds[2] - leftBounds[0] > 0) {
                RectF crop = new RectF(leftBounds[0], leftBounds[1], leftBounds[2], leftBounds[3]);
                left = Bitmap.createBitmap((int) (crop.width() * scale), (int) (crop.height() * scale), config);
                // A real page is first filled white and then drawn by its renderer from the crop's
                // top-left corner; an empty side (-1) becomes a black block of the same size.
                if (leftPage != -1) {
                    left.eraseColor(Color.WHITE);
                    left = PageCache.getInstance().getRenderer(leftPage).renderRegion(crop.left, crop.top, scale, left);
                } else {
                    left.eraseColor(Color.BLACK);
                }
            }

            Bitmap right = null;
            if (rightBounds[0] != rightBounds[2] && rightBounds[2] - rightBounds[0] > 0) {
                RectF crop = new RectF(rightBounds[0], rightBounds[1], rightBounds[2], rightBounds[3]);
                right = Bitmap.createBitmap((int) (crop.width() * scale), (int) (crop.height() * scale), config);
                if (rightPage != -1) {
                    right.eraseColor(Color.WHITE);
                    right = PageCache.getInstance().getRenderer(rightPage).renderRegion(crop.left, crop.top, scale, right);
                } else {
                    right.eraseColor(Color.BLACK);
                }
            }

            int widthL = left == null ? 0 : left.getWidth();
            int widthR = right == null ? 0 : right.getWidth();
            // The tile height follows the left piece, or the right piece when the left crop was
            // empty.
            int height = left == null ? right.getHeight() : left.getHeight();

            System.gc();
            // The joined tile is always RGB_565 whatever the per-side config, with the left piece
            // at x = 0 and the right piece at x = widthL.
            Bitmap combined = Bitmap.createBitmap(widthL + widthR, height, Bitmap.Config.RGB_565);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            Canvas canvas = new Canvas(combined);

            if (left != null) {
                canvas.drawBitmap(left, 0, 0, null);
            }
            if (right != null) {
                canvas.drawBitmap(right, widthL, 0, null);
            }
            return combined;
        }
    }
}
