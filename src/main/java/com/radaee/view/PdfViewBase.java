/*
 * Shared base for the OpenGL page views, holding the PageItem array, a Scroller that holds the
 * scroll position, the tile cache and the text selection. drawPages runs per frame: while
 * scrolling, or when the visible range is empty, it finds the visible pages by asking getPageAt
 * for the view's two corners. It then releases tiles of pages that left the half-open range
 * [firstVisible, lastVisible) and draws each page still in it. Scroll reads and writes are clamped
 * to 0 through content size minus view size. ViewPosition pins a view point to page coordinates,
 * so setViewSize can keep the centre point in place across a resize.
 */
package com.radaee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLUtils;
import android.widget.Scroller;

import com.radaee.pdf.Document;

import javax.microedition.khronos.opengles.GL10;

public abstract class PdfViewBase {
    protected Context context;
    protected Document document;
    protected PageItem[] pages;
    protected int pageCount;
    protected int viewSize;
    protected int firstVisible;
    protected int lastVisible;
    protected Scroller scroller;
    protected float currentZoom;
    protected float baseZoom;
    protected int contentWidth;
    protected int contentHeight;
    protected int viewWidth;
    protected int viewHeight;
    protected DialogHelper tileCache;
    protected TextSelection selection;
    protected int backgroundTexture;
    protected static float maxScale = 10.0f;

    /**
     * A point in page coordinates on one page, produced by locateTile and consumed by
     * scrollToTile.
     */
    public static final class ViewPosition {
        public float offsetX = 0.0f;
        public float offsetY = 0.0f;
        public int pageIndex = 0;
    }

    public abstract int getCurrentPage();

    /**
     * Index of the page shown at view point x, y (the nearest page where the point falls between
     * or beyond pages), or -1 when there is no page.
     */
    public abstract int getPageAt(int x, int y);

    /**
     * Any earlier background texture is deleted first, so calling this again does not leave the
     * old texture name allocated.
     */
    public final void createBackgroundTexture(GL10 gl10) {
        if (this.backgroundTexture != 0) {
            gl10.glDeleteTextures(1, new int[]{this.backgroundTexture}, 0);
            this.backgroundTexture = 0;
        }
        int[] array = {0};
        // plain white 8x8 texture drawn behind pages
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(-1);
        gl10.glGenTextures(1, array, 0);
        gl10.glBindTexture(3553, array[0]);
        gl10.glTexParameterf(3553, 10241, 9728.0f);
        gl10.glTexParameterf(3553, 10240, 9729.0f);
        GLUtils.texImage2D(3553, 0, bitmap, 0);
        gl10.glBindTexture(3553, 0);
        this.backgroundTexture = array[0];
        bitmap.recycle();
    }

    /**
     * Drops the background texture, so createBackgroundTexture must run again before pages draw
     * with it. Then old tiles are released and tiles refreshed on every page.
     */
    public final void refreshPages(GL10 gl10) {
        if (this.backgroundTexture != 0) {
            gl10.glDeleteTextures(1, new int[]{this.backgroundTexture}, 0);
            this.backgroundTexture = 0;
        }
        if (this.tileCache == null) {
            return;
        }
        int i = 0;
        while (i < this.pageCount) {
            this.pages[i].releaseOldTiles(gl10, this.tileCache);
            this.pages[i].refreshTiles(gl10, this.tileCache);
            ++i;
        }
    }

    public final boolean isScrollFinished() {
        return this.scroller.isFinished();
    }

    public final void drawBackground(GL10 gl10, int x, int y, int width, int height, float red, float green, float blue) {
        // The texture is plain white, so the quad comes out in the given red, green and blue.
        PageTile.drawQuad(gl10, this.backgroundTexture, x << 16, y << 16, (x + width) << 16, y << 16, x << 16, (y + height) << 16, (x + width) << 16, (y + height) << 16, red, green, blue);
    }

    public final void drawPages(GL10 gl10) {
        if (this.document == null) {
            return;
        }
        // computeScrollOffset also advances the scroller, so the scroll position read below is the
        // current frame's. The range is recomputed while a scroll animation runs or when
        // lastVisible ≤ firstVisible, as on the first frame.
        if (this.scroller.computeScrollOffset() || this.lastVisible <= this.firstVisible) {
            // the pages at the view's top-left and bottom-right corners bound the visible range
            int start = this.getPageAt(0, 0);
            int end = this.getPageAt(this.viewWidth, this.viewHeight);
            if (start >= 0 && end >= 0) {
                if (start > end) {
                    final int tmp = start;
                    start = end;
                    end = tmp;
                }
                // end becomes exclusive. Example: start 3, end 5 with an old range [1, 4):
                // firstVisible 1 < 3, and stop drops from 4 to 3, so pages 1 and 2 are released.
                // lastVisible 4 is not above 6, so the new range is [3, 6).
                end++;
                // release pages that left the visible range
                int firstVisible = this.firstVisible;
                if (firstVisible < start) {
                    // Released pages stop at the new start or the old end, whichever comes first,
                    // so pages that stay visible keep their tiles.
                    int stop = this.lastVisible;
                    if (start <= stop) {
                        stop = start;
                    }
                    for (int j = firstVisible; j < stop; ++j) {
                        this.pages[j].releaseOldTiles(gl10, this.tileCache);
                        this.pages[j].refreshTiles(gl10, this.tileCache);
                    }
                }
                int lastVisible = this.lastVisible;
                if (lastVisible > end) {
                    // The mirror case: pages from max(end, old first) up to the old end are
                    // released.
                    int from = this.firstVisible;
                    if (end >= from) {
                        from = end;
                    }
                    for (int k = from; k < lastVisible; ++k) {
                        this.pages[k].releaseOldTiles(gl10, this.tileCache);
                        this.pages[k].refreshTiles(gl10, this.tileCache);
                    }
                }
            } else {
                // With no page, every previously visible page is released. The range then becomes
                // -1..-1, which is empty, so nothing is drawn below.
                int lastVisible = this.lastVisible;
                for (int j = this.firstVisible; j < lastVisible; ++j) {
                    this.pages[j].releaseOldTiles(gl10, this.tileCache);
                    this.pages[j].refreshTiles(gl10, this.tileCache);
                }
            }
            this.firstVisible = start;
            this.lastVisible = end;
        }
        int scrollX = this.getScrollX();
        int scrollY = this.getScrollY();
        for (int l = this.firstVisible; l < this.lastVisible; ++l) {
            this.pages[l].draw(gl10, this.tileCache, this.backgroundTexture, scrollX, scrollY, this.viewWidth, this.viewHeight);
        }
    }

    public final PageItem getPage(int index) {
        return this.pages[index];
    }

    public final void scrollToTile(int x, int y, ViewPosition viewPosition) {
        if (viewPosition == null) {
            return;
        }
        // viewPosition.pageIndex must be a valid page index.
        PageItem pageItem = this.pages[viewPosition.pageIndex];
        // Places the stored page point at view point x, y; setScrollX and setScrollY clamp the
        // result to the content.
        this.setScrollX(pageItem.pageToScreenX(viewPosition.offsetX) - x);
        this.setScrollY(pageItem.pageToScreenY(viewPosition.offsetY) - y);
        this.scroller.computeScrollOffset();
        if (this.scroller.isFinished()) {
            this.scroller.setFinalY(this.scroller.getCurrY());
        }
    }

    public final ViewPosition locateTile(int x, int y) {
        int currentPage = this.getCurrentPage();
        if (currentPage >= this.pageCount || currentPage < 0) {
            return null;
        }
        PageItem itemObj = this.pages[currentPage];
        final ViewPosition viewPosition = new ViewPosition();
        viewPosition.pageIndex = currentPage;
        // Same centre-based reference as pageToScreenX, so scrollToTile with the same x, y returns
        // to this scroll position. Example: scale 2, left 100, right 300, viewWidth 400, scrollX
        // 50, x 150 gives offsetX 100, and pageToScreenX(100) - 150 = 50.
        viewPosition.offsetX = (this.getScrollX() + x - (itemObj.right + itemObj.left - itemObj.viewWidth >> 1)) / itemObj.scale;
        viewPosition.offsetY = itemObj.toPageY(this.getScrollY() + y);
        return viewPosition;
    }

    public final void drawTiles(GL10 gl10) {
        if (this.tileCache == null || this.pages == null) {
            return;
        }
        for (int i = 0; i < this.pageCount; ++i) {
            // Refreshes tiles on every page, so released tiles are replaced by fresh copies.
            this.pages[i].refreshTiles(gl10, this.tileCache);
        }
    }

    public final void setViewSize(int viewWidth, int viewHeight) {
        if (viewWidth > 0 && viewHeight > 0) {
            if (viewWidth == this.viewWidth && viewHeight == this.viewHeight) {
                return;
            }
            // Scrolling stops first so the captured centre is the current position, not an
            // animation target. The centre is measured with the old size and restored at the new
            // size's centre.
            this.stopScroll();
            // keep the point at the view centre in place across the resize
            final ViewPosition locateTile = this.locateTile(this.viewWidth >> 1, this.viewHeight >> 1);
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            this.scrollToTile(this.viewWidth >> 1, this.viewHeight >> 1, locateTile);
        }
    }

    public final void stopScroll() {
        if (this.document == null) {
            return;
        }
        if (this.scroller.isFinished()) {
            return;
        }
        // A new scroller is started at the current position with zero distance and zero duration.
        // computeScrollOffset then finishes it, so current and final positions match.
        Scroller scroller = new Scroller(this.context);
        scroller.startScroll(this.scroller.getCurrX(), this.scroller.getCurrY(), 0, 0, 0);
        this.scroller = scroller;
        this.scroller.computeScrollOffset();
    }

    public final boolean fling(float scrollX, float scrollY) {
        // computeScrollOffset updates the position before the old animation is cut off, so the
        // fling starts where the view is. Velocities are negated, and the bounds allow one view
        // size of overshoot that getScrollX clamps on read.
        this.scroller.computeScrollOffset();
        this.scroller.forceFinished(true);
        this.scroller.fling(this.getScrollX(), this.getScrollY(), (int) -scrollX, (int) -scrollY, -this.viewWidth, this.contentWidth, -this.viewHeight, this.contentHeight);
        return true;
    }

    public final int getScrollX() {
        int currX;
        // The upper bound is applied before the lower one, so content smaller than the view gives
        // 0. Example: content 300, view 400 gives -100, then 0.
        if ((currX = this.scroller.getCurrX()) > this.contentWidth - this.viewWidth) {
            currX = this.contentWidth - this.viewWidth;
        }
        if (currX < 0) {
            currX = 0;
        }
        return currX;
    }

    public final void setScrollX(int x) {
        if (x > this.contentWidth - this.viewWidth) {
            x = this.contentWidth - this.viewWidth;
        }
        if (x < 0) {
            x = 0;
        }
        this.scroller.setFinalX(x);
    }

    public final int getScrollY() {
        int currY;
        if ((currY = this.scroller.getCurrY()) > this.contentHeight - this.viewHeight) {
            currY = this.contentHeight - this.viewHeight;
        }
        if (currY < 0) {
            currY = 0;
        }
        return currY;
    }

    public final void setScrollY(int y) {
        if (y > this.contentHeight - this.viewHeight) {
            y = this.contentHeight - this.viewHeight;
        }
        if (y < 0) {
            y = 0;
        }
        this.scroller.setFinalY(y);
    }

    public final float getZoom() {
        return this.currentZoom / this.baseZoom;
    }

    public final void flushPages(GL10 gl10) {
        // After drawPages finds no page, the range is -1..-1 and nothing is flushed. Otherwise
        // every page's tiles become its old set, to be shown stretched until new tiles render.
        if (this.firstVisible < 0 || this.lastVisible < 0) {
            return;
        }
        this.stopScroll();
        for (int i = 0; i < this.pageCount; ++i) {
            this.pages[i].moveTilesToOld(gl10, this.tileCache);
        }
    }

    public final void releasePages(GL10 gl10) {
        for (int i = 0; i < this.pageCount; ++i) {
            // Pages outside the visible range also drop their old tiles. refreshTiles runs before
            // buildTiles, so the cache sees the current tiles before the array is replaced.
            if (i < this.firstVisible || i >= this.lastVisible) {
                this.pages[i].releaseOldTiles(gl10, this.tileCache);
            }
            this.pages[i].refreshTiles(gl10, this.tileCache);
            this.pages[i].buildTiles();
        }
    }

    public final void markPageDirty(PageItem dirty) {
        if (this.pages == null || dirty == null) {
            return;
        }
        // PageItem.draw rebuilds this page's tiles on its next call.
        dirty.dirty = true;
    }

    public final void centerOnPage(int index) {
        if (this.pages == null || index < 0 || index >= this.pages.length) {
            return;
        }
        // The target is the page's top-left corner less half of viewSize, clamped the same way as
        // setScrollX and setScrollY.
        int half = this.viewSize >> 1;
        float x = this.pages[index].left - half;
        float y = this.pages[index].top - half;
        if (x > this.contentWidth - this.viewWidth) {
            x = this.contentWidth - this.viewWidth;
        }
        if (x < 0.0f) {
            x = 0.0f;
        }
        if (y > this.contentHeight - this.viewHeight) {
            y = this.contentHeight - this.viewHeight;
        }
        if (y < 0.0f) {
            y = 0.0f;
        }
        this.scroller.setFinalX((int) x);
        this.scroller.setFinalY((int) y);
    }

    public final boolean canSave() {
        if (this.document != null) {
            return this.document.CanSave();
        }
        return false;
    }

    public final void drawHighlight(Canvas canvas) {
        // selection is read without a null check, so callers need a selection set; hasSelection
        // checks both that and visibility.
        int pageNo = this.selection.pageNo;
        if (pageNo < this.firstVisible || pageNo >= this.lastVisible) {
            return;
        }
        final TextSelection selection = this.selection;
        PageItem page = this.pages[pageNo];
        int scrollX = this.getScrollX();
        int scrollY = this.getScrollY();
        // Selection rectangles are loaded once, on the first draw of this selection.
        if (!selection.loaded) {
            selection.load();
            selection.loaded = true;
        }
        // Rectangles are drawn only while currentIndex lies in 0..count-1; the item at
        // currentIndex uses currentPaint, the rest use paint.
        if (selection.page != null && selection.rects != null && selection.currentIndex >= 0 && selection.currentIndex < selection.count) {
            // the current item is drawn with its own paint
            for (int i = 0; i < selection.count; i++) {
                if (i == selection.currentIndex) {
                    selection.drawRect(canvas, page, i, selection.currentPaint, scrollX, scrollY);
                } else {
                    selection.drawRect(canvas, page, i, selection.paint, scrollX, scrollY);
                }
            }
        }
    }

    public final boolean hasSelection() {
        if (this.selection == null) {
            return false;
        }
        final TextSelection selection = this.selection;
        return selection.pageNo >= this.firstVisible && selection.pageNo < this.lastVisible;
    }
}
