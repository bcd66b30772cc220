// Stand-in for com.radaee.pdf.DIB of the RadaeePDF SDK (commercial, not served): an off-screen
// ARGB image a page is rendered into (here an Android Bitmap), uploaded as an OpenGL texture or
// drawn into a BMP.
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES10;
import android.opengl.GLUtils;

public final class DIB {
    Bitmap bitmap;

    /** Makes the image width x height (white), keeping it when it already has that size. */
    public void CreateOrResize(int width, int height) {
        if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return;
        }
        Free();
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
    }

    /** Renders the page into the image through mat (see Page.RenderToBmp). */
    public boolean RenderPage(Page page, Matrix mat) {
        return bitmap != null && page != null && page.RenderToBmp(bitmap, mat);
    }

    /** Uploads the image as a new GL_TEXTURE_2D on the current GL context; returns its name. */
    public int GLGenTexture() {
        if (bitmap == null) {
            return 0;
        }
        int[] names = {0};
        GLES10.glGenTextures(1, names, 0);
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, names[0]);
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
        GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
        GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, 0);
        return names[0];
    }

    /** Draws the image 1:1 into bmp with its top-left corner at (x, y). */
    public void DrawToBmp(BMP bmp, int x, int y) {
        if (bitmap != null && bmp != null && bmp.canvas != null) {
            bmp.canvas.drawBitmap(bitmap, x, y, null);
        }
    }

    /** Draws the image into bmp stretched to the rectangle (x, y, width, height). */
    public void DrawToBmp2(BMP bmp, int x, int y, int width, int height) {
        if (bitmap != null && bmp != null && bmp.canvas != null) {
            bmp.canvas.drawBitmap(bitmap, null, new Rect(x, y, x + width, y + height), null);
        }
    }

    public void Free() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
