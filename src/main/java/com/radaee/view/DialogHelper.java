package com.radaee.view;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Tile cache of the GL page layout: the tiles waiting to be rendered, and the release of a tile's
 * GL textures and rendered image when the tile leaves the screen or the layout changes.
 */
final class DialogHelper {
    final ArrayList<PageTile> pending = new ArrayList<>();

    /** Queues tile for rendering, once. */
    final synchronized void queueRender(PageTile tile) {
        if (!pending.contains(tile)) {
            pending.add(tile);
        }
    }

    /**
     * Drops tile from the queue and frees its textures and image; true when it held any of them
     * (the caller then lays out a fresh tile for the same area).
     */
    final synchronized boolean releaseTile(GL10 gl10, PageTile tile) {
        boolean held = pending.remove(tile);
        int[] names = {tile.texture, tile.textureId};
        for (int name : names) {
            if (name != 0) {
                gl10.glDeleteTextures(1, new int[]{name}, 0);
                held = true;
            }
        }
        tile.texture = 0;
        tile.textureId = 0;
        if (tile.bitmap != null || tile.pendingBitmap != null || tile.page != null) {
            held = true;
        }
        tile.release();
        if (tile.pendingBitmap != null) {
            tile.pendingBitmap.Free();
            tile.pendingBitmap = null;
        }
        return held;
    }
}
