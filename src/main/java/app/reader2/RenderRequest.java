/*
 * The caller fills the size and offset fields; bitmap is set only when RenderTask delivers the
 * rendered tile.
 */
package app.reader2;

import android.graphics.Bitmap;

/**
 * Class used to send all the params needed to make a render.
 */
public final class RenderRequest {

    public float pageWidth, pageHeight;
    public float scale = 1F, offsetX, offsetY;
    public float targetWidth, targetHeight;
    public Bitmap bitmap;
}
