/*
 * Lays out one page on the scrolling surface and draws it with OpenGL ES as a grid of PageTile
 * pieces. buildTiles cuts the page rectangle (left, top, right, bottom) into tiles. When the page
 * is dirty, draw turns the current tiles into an old set, rebuilds, and fills the visible page
 * area with the given texture. It then stretches the old tiles over the page as a fallback, draws
 * the tiles that are ready, queues missing ones on the tile cache and releases tiles far off
 * screen. The old set is freed only once every nearby tile has a texture. The remaining methods
 * convert between screen and page coordinates using scale and the page's edges or centre.
 */
package com.radaee.view;

import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;

import javax.microedition.khronos.opengles.GL10;

public final class PageItem {
    private static int tileSize;
    int left;
    int right;
    int top;
    private int bottom;
    int viewWidth;
    private int viewHeight;
    private PageTile[] oldTiles;
    private PageTile[] tiles;
    private Document document;
    private boolean rotated;
    public int pageIndex;
    public float scale;
    boolean dirty;

    /**
     * Tiles are stored row by row, so the last tile's right and bottom edges equal the page width
     * and height, and draw relies on this to recover the old page size. Example with tileSize 256
     * and a 600x300 page: 600 ≥ 512, so the page is tiled. That gives columns = (256+599)/256 = 3,
     * rows = (256+299)/256 = 2, tile widths 256, 256, 88 and heights 256, 44.
     */
    protected final void buildTiles() {
        int width = this.right - this.left;
        final int height = this.bottom - this.top;
        // A page is split only when its width or height reaches twice the tile size, so a 500x500
        // page with tileSize 256 stays one tile. A tileSize of zero or less also gives one tile,
        // which keeps the divisions below from dividing by zero.
        if (this.rotated || PageTile.tileSize <= 0 || (width < PageTile.tileSize << 1 && height < PageTile.tileSize << 1)) {
            // small or rotated pages are rendered as one tile
            this.tiles = new PageTile[1];
            this.tiles[0] = new PageTile(this.document, this.pageIndex, this.scale, 0, 0, this.right - this.left, this.bottom - this.top, height);
        } else {
            // Ceiling division, so a partial strip at the right or bottom edge still gets its own
            // column or row.
            final int columns = (PageTile.tileSize + width - 1) / PageTile.tileSize;
            final int rows = (PageTile.tileSize + height - 1) / PageTile.tileSize;
            this.tiles = new PageTile[columns * rows];
            int y = 0;
            int k = 0;
            while (k < rows) {
                int tileHeight;
                if (k < rows - 1) {
                    tileHeight = PageTile.tileSize;
                }
                else {
                    // The last row takes whatever height is left, at most one tile size; the last
                    // column below does the same for width.
                    tileHeight = height - y;
                }
                int x = 0;
                int l = 0;
                while (l < columns) {
                    int tileWidth;
                    if (l < columns - 1) {
                        tileWidth = PageTile.tileSize;
                    }
                    else {
                        tileWidth = width - x;
                    }
                    this.tiles[k * columns + l] = new PageTile(this.document, this.pageIndex, this.scale, x, y, tileWidth, tileHeight, height);
                    x += tileWidth;
                    ++l;
                }
                y += tileHeight;
                ++k;
            }
        }
    }

    /**
     * scrollX and scrollY turn page positions into screen positions. A dirty page is rebuilt
     * before anything is drawn.
     */
    public final void draw(GL10 gl10, DialogHelper tileCache, int texture, int scrollX, int scrollY, int screenWidth, int screenHeight) {
        if (this.dirty) {
            this.dirty = false;
            this.moveTilesToOld(gl10, tileCache);
            this.buildTiles();
        }
        int x1;
        int y1;
        int x2;
        int y2;
        // Clip the page rectangle to the screen; the background quad is skipped when nothing of
        // the page is on screen.
        if ((x1 = this.left - scrollX) < 0) {
            x1 = 0;
        }
        if ((y1 = this.top - scrollY) < 0) {
            y1 = 0;
        }
        if ((x2 = this.right - scrollX) > screenWidth) {
            x2 = screenWidth;
        }
        if ((y2 = this.bottom - scrollY) > screenHeight) {
            y2 = screenHeight;
        }
        if (x2 > x1 && y2 > y1) {
            // Corners go in 16.16 fixed point in triangle-strip order: top-left, top-right,
            // bottom-left, bottom-right.
            PageTile.drawQuad(gl10, texture, x1 << 16, y1 << 16, x2 << 16, y1 << 16, x1 << 16, y2 << 16, x2 << 16, y2 << 16, 1.0f, 1.0f, 1.0f);
        }
        final int originX = this.left - scrollX;
        final int originY = this.top - scrollY;
        if (this.oldTiles != null) {
            // old tiles are stretched from their previous layout to the current page size
            final PageTile pageTile = this.oldTiles[this.oldTiles.length - 1];
            // Because of the row-major layout, the last old tile ends at the old page's right and
            // bottom edges. Example: old width 400, new width 800, an old tile with left 256 is
            // drawn from 512 past the origin.
            final int oldWidth = pageTile.getRight();
            final int oldHeight = pageTile.getBottom();
            int width = this.right - this.left;
            int height = this.bottom - this.top;
            for (final PageTile oldTile : this.oldTiles) {
                final int tileX1 = oldTile.left * width / oldWidth + originX;
                final int tileY1 = oldTile.top * height / oldHeight + originY;
                final int tileX2 = originX + oldTile.getRight() * width / oldWidth;
                final int tileY2 = originY + oldTile.getBottom() * height / oldHeight;
                if (tileX2 > 0 && tileX1 < screenWidth && tileY2 > 0 && tileY1 < screenHeight && oldTile.loadTexture()) {
                    // Passing -1 stops drawTile from substituting the background texture for an
                    // old tile.
                    oldTile.drawTile(gl10, -1, tileX1, tileY1, tileX2, tileY2);
                }
            }
        }
        if (this.tiles == null) {
            return;
        }
        // visible area in page coordinates, widened by one tile on each side
        final int minX = -originX - PageTile.tileSize;
        final int minY = -originY - PageTile.tileSize;
        final int maxX = screenWidth - originX + PageTile.tileSize;
        final int maxY = screenHeight - originY + PageTile.tileSize;
        // Stays true only if every tile in the widened range already has a texture; only then are
        // the old tiles released at the end.
        boolean loadTexture = true;
        for (final PageTile pageTile2 : this.tiles) {
            if (minX < pageTile2.left + pageTile2.width && maxX >= pageTile2.left && minY < pageTile2.top + pageTile2.height && maxY >= pageTile2.top) {
                if (!pageTile2.loadTexture()) {
                    tileCache.queueRender(pageTile2);
                    // With old tiles present, an unfinished tile is left undrawn so the stretched
                    // old content shows through. Otherwise it is drawn with the background texture
                    // as a placeholder.
                    if (this.oldTiles == null) {
                        pageTile2.drawTile(gl10, texture, originX + pageTile2.left, originY + pageTile2.top, originX + pageTile2.getRight(), originY + pageTile2.getBottom());
                    }
                    loadTexture = false;
                }
                else {
                    pageTile2.drawTile(gl10, texture, originX + pageTile2.left, originY + pageTile2.top, originX + pageTile2.getRight(), originY + pageTile2.getBottom());
                }
            }
            else {
                // Tiles outside the widened range are handed to tileCache.releaseTile. If they
                // come back into range, draw queues them for rendering again.
                tileCache.releaseTile(gl10, pageTile2);
            }
        }
        if (loadTexture) {
            this.releaseOldTiles(gl10, tileCache);
        }
    }

    /**
     * Each tile for which tileCache.releaseTile returns true is swapped for a new PageTile
     * covering the same rectangle with no page, bitmap or texture, so a later draw queues it
     * again.
     */
    public final void refreshTiles(GL10 gl10, DialogHelper tileCache) {
        if (this.tiles == null) {
            return;
        }
        for (int n = 0; n < this.tiles.length; n++) {
            final PageTile pageTile = this.tiles[n];
            if (tileCache.releaseTile(gl10, pageTile)) {
                // replace the released tile with a fresh copy of the same area
                this.tiles[n] = new PageTile(pageTile, this.document);
            }
        }
    }

    public final void releaseOldTiles(GL10 gl10, DialogHelper tileCache) {
        if (this.oldTiles == null) {
            return;
        }
        for (final PageTile pageTile : this.oldTiles) {
            tileCache.releaseTile(gl10, pageTile);
        }
        this.oldTiles = null;
    }

    /**
     * If an old set already exists, it is kept and the current tiles are released instead, so
     * repeated rebuilds keep the older set as the fallback. Either way tiles ends up null.
     */
    protected final void moveTilesToOld(GL10 gl10, DialogHelper tileCache) {
        if (this.oldTiles != null) {
            if (this.tiles != null) {
                for (final PageTile pageTile : this.tiles) {
                    tileCache.releaseTile(gl10, pageTile);
                }
                this.tiles = null;
            }
        }
        else {
            this.oldTiles = this.tiles;
            this.tiles = null;
        }
    }

    /**
     * Subtracts y from the same reference that pageToScreenY adds to, (bottom + top + viewHeight)
     * >> 1, and divides by scale, so page y grows upward.
     */
    protected final float toPageY(int y) {
        return ((this.bottom + this.top + this.viewHeight >> 1) - y) / this.scale;
    }

    /**
     * Rotated pages use the centre-based reference of pageToScreenX. Otherwise x2 is added to x1
     * and the sum is measured from the page's left edge.
     */
    public final float screenToPageX(float x1, float x2) {
        if (this.rotated) {
            return (x1 - (this.right + this.left - this.viewWidth >> 1)) / this.scale;
        }
        return (x1 + x2 - this.left) / this.scale;
    }

    public final float screenToPageY(float y1, float y2) {
        if (this.rotated) {
            return this.toPageY((int) y1);
        }
        // Unrotated, y is measured upward from the page's bottom edge after subtracting y2.
        return (this.bottom - y1 - y2) / this.scale;
    }

    public final int pageToScreenX(float x) {
        // Example: left 100, right 300, viewWidth 400, scale 2, x 100 gives (400-400)>>1 + 200 =
        // 200.
        return (this.right + this.left - this.viewWidth >> 1) + (int) (x * this.scale);
    }

    public final int pageToScreenY(float y) {
        return (this.bottom + this.top + this.viewHeight >> 1) - (int) (y * this.scale);
    }

    /**
     * Builds a matrix from scale, negated scale for the upward page y, and an origin, then inverts
     * it. Rotated pages use the centre-based origins of pageToScreenX/Y. Other pages use the left
     * and bottom edges shifted by x and y.
     */
    public final Matrix getInverseMatrix(float x, float y) {
        if (this.rotated) {
            final Matrix matrix = new Matrix(this.scale, -this.scale, this.right + this.left - this.viewWidth >> 1, this.bottom + this.top + this.viewHeight >> 1);
            matrix.Invert();
            return matrix;
        }
        final Matrix matrix2 = new Matrix(this.scale, -this.scale, this.left - x, this.bottom - y);
        matrix2.Invert();
        return matrix2;
    }
}
