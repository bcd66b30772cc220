/*
 * A pager view that shows two pages side by side as one image and asks for sharper renders of only
 * their visible parts. `leftPageSize` and `rightPageSize` are set by the adapter or pager before
 * use. They are used to turn the on-screen placement of each page into a region in page units.
 * `refreshTile` builds the two regions with `getDoubleImageVisibleRect` and starts a
 * `SpreadRenderTask`. It registers that task in the partial task list so the next refresh can
 * cancel it first.
 */
package app.reader2;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.ralrelix.assetreader.ReaderActivity;

public final class SpreadPageView extends PageImageView {
    /**
     * [width, height] in pixels of the cached left page bitmap. When the spread has only one page,
     * both size arrays hold that page's size. The array is null if a bitmap was missing.
     */
    public float[] leftPageSize;
    public float[] rightPageSize;

    @Override
    public final void refreshTile() {
        ReaderActivity ra = this.reader;
        if (ra.isPdfBook() && getDrawable() != null) {
            // Earlier partial renders are cancelled first, so an older, slower task cannot replace
            // the newer view state.
            cancelPartialTasks();
            RenderRequest[] requests = new RenderRequest[2];
            RenderRequest[] visibleRects = getDoubleImageVisibleRect();
            RenderTask task = new SpreadRenderTask(this, this);
            getPartialPDFTaskList().add(task);
            requests[0] = visibleRects[0];
            requests[1] = visibleRects[1];
            task.execute(requests);
        } else if (!ra.isPdfBook() && getDrawable() != null) {
            this.redrawFull = true;
            recycleCache();
        }
    }

    /**
     * Requires a drawable and non-null page sizes. Returns the left request, then the right
     * request, each holding the visible region of its page in page units plus the current scale.
     */
    public RenderRequest[] getDoubleImageVisibleRect() {
        RectF rectF = new RectF(0.0f, 0.0f, (float) getDrawable().getIntrinsicWidth(), (float) getDrawable().getIntrinsicHeight());
        Matrix crop = new Matrix(getImageMatrix());
        // Together, the image matrix and the status matrix map the drawable's bounds to where the
        // whole spread now sits on screen.
        crop.postConcat(getStatusMatrixForAll());
        crop.mapRect(rectF);

        // Left page: fitted into the left half of the view, aligned with the image's top-left corner
        RectF leftPageRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0.0f, 0.0f, this.leftPageSize[0], this.leftPageSize[1]), new RectF(0.0f, 0.0f, (float) (getWidth() / 2), (float) getHeight()));
        getStatusMatrixForAll().mapRect(leftPageRect);
        leftPageRect.offsetTo(rectF.left, rectF.top);
        // The paddings measure how far the page sticks out past each edge of the view. They are
        // zero on sides that are fully inside.
        float leftPaddingLeft = leftPageRect.left > 0.0f ? 0.0f : -leftPageRect.left;
        float leftPaddingRight = leftPageRect.right > ((float) getWidth()) ? leftPageRect.right - ((float) getWidth()) : 0.0f;
        float leftPaddingTop = rectF.top > 0.0f ? 0.0f : -rectF.top;
        float leftPaddingBottom = rectF.bottom > ((float) getHeight()) ? rectF.bottom - ((float) getHeight()) : 0.0f;
        // The visible fraction of the page width. For example, a page 1200 px wide on screen at
        // left -300 in a 1080 px view has paddings of 300 and 0, so the ratio is (1200-300)/1200 =
        // 0.75.
        float leftRatioWidth = (leftPageRect.width() - leftPaddingLeft - leftPaddingRight) / leftPageRect.width();
        float leftRatioHeight = (leftPageRect.height() - leftPaddingTop - leftPaddingBottom) / leftPageRect.height();
        // Converts screen pixels back to page units. Continuing the example, a 600-unit-wide page
        // gives 0.5, so `leftX` = 150 and the visible region runs from 150 to 600*0.75+150 = 600.
        float leftScaleX = this.leftPageSize[0] / leftPageRect.width();
        float leftScaleY = this.leftPageSize[1] / leftPageRect.height();
        float leftX = leftPaddingLeft * leftScaleX;
        float leftY = leftPaddingTop * leftScaleY;
        RectF leftVisible = new RectF(leftX, leftY, this.leftPageSize[0] * leftRatioWidth + leftX, this.leftPageSize[1] * leftRatioHeight + leftY);
        // A page fully off screen gives a zero rect, which `composeSpread` skips.
        // `SpreadRenderTask` then keeps the right request as `request`.
        if (leftRatioWidth <= 0.0f) {
            leftVisible.set(0.0f, 0.0f, 0.0f, 0.0f);
        }
        RenderRequest leftPageRenderRequest = new RenderRequest();
        leftPageRenderRequest.targetWidth = leftVisible.left;
        leftPageRenderRequest.targetHeight = leftVisible.top;
        leftPageRenderRequest.offsetX = leftVisible.left;
        leftPageRenderRequest.offsetY = leftVisible.top;
        leftPageRenderRequest.scale = getScale();
        leftPageRenderRequest.pageWidth = leftVisible.width();
        leftPageRenderRequest.pageHeight = leftVisible.height();

        // Right page: fitted into the right half of the view, aligned with the image's top-right corner
        RectF rightPageRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0.0f, 0.0f, this.rightPageSize[0], this.rightPageSize[1]), new RectF(0.0f, 0.0f, (float) (getWidth() / 2), (float) getHeight()));
        getStatusMatrixForAll().mapRect(rightPageRect);
        // The right page is aligned to the right edge of the mapped spread, not placed after the
        // left page's rect.
        rightPageRect.offsetTo(rectF.right - rightPageRect.width(), rectF.top);
        float rightPaddingLeft = rightPageRect.left > 0.0f ? 0.0f : -rightPageRect.left;
        float rightPaddingRight = rightPageRect.right > ((float) getWidth()) ? rightPageRect.right - ((float) getWidth()) : 0.0f;
        float rightPaddingTop = rectF.top > 0.0f ? 0.0f : -rectF.top;
        float rightPaddingBottom = rectF.bottom > ((float) getHeight()) ? rectF.bottom - ((float) getHeight()) : 0.0f;
        float rightRatioWidth = (rightPageRect.width() - rightPaddingLeft - rightPaddingRight) / rightPageRect.width();
        float rightRatioHeight = (rightPageRect.height() - rightPaddingTop - rightPaddingBottom) / rightPageRect.height();
        float rightScaleX = this.rightPageSize[0] / rightPageRect.width();
        float rightScaleY = this.rightPageSize[1] / rightPageRect.height();
        float rightX = rightPaddingLeft * rightScaleX;
        float rightY = rightPaddingTop * rightScaleY;
        RectF rightVisible = new RectF(rightX, rightY, this.rightPageSize[0] * rightRatioWidth + rightX, this.rightPageSize[1] * rightRatioHeight + rightY);
        if (rightRatioWidth <= 0.0f) {
            rightVisible.set(0.0f, 0.0f, 0.0f, 0.0f);
        }
        RenderRequest rightPageRenderRequest = new RenderRequest();
        float leftPageWidth = this.leftPageSize[0];
        float rightLeft = rightVisible.left;
        // `targetWidth` (the x in the spread) is shifted by the left page width so it is measured from the left edge of the
        // whole spread.
        rightPageRenderRequest.targetWidth = leftPageWidth + rightLeft;
        rightPageRenderRequest.targetHeight = rightVisible.top;
        rightPageRenderRequest.offsetX = rightLeft;
        rightPageRenderRequest.offsetY = rightVisible.top;
        rightPageRenderRequest.scale = getScale();
        rightPageRenderRequest.pageWidth = rightVisible.width();
        rightPageRenderRequest.pageHeight = rightVisible.height();
        if (rightPageRect.right > getWidth()) {
            getWidth();
        } else {
            rightPageRect.width();
        }
        return new RenderRequest[]{leftPageRenderRequest, rightPageRenderRequest};
    }

    public float[] getLeftPageSize() {
        return this.leftPageSize;
    }

    public float[] getRightPageSize() {
        return this.rightPageSize;
    }

    public void setLeftPageSize(float[] leftPageSize) {
        this.leftPageSize = leftPageSize;
    }

    public void setRightPageSize(float[] rightPageSize) {
        this.rightPageSize = rightPageSize;
    }

    public SpreadPageView(ReaderActivity context) {
        super(context);
    }
}
