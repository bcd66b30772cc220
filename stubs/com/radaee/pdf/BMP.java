// Stand-in for com.radaee.pdf.BMP of the RadaeePDF SDK (commercial, not served): drawing access to
// an Android Bitmap locked with Create and released with Free, done here with a Canvas.
package com.radaee.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class BMP {
    Bitmap bitmap;
    Canvas canvas;

    public void Create(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.canvas = bitmap == null ? null : new Canvas(bitmap);
    }

    /** Fills (x, y, width, height) with the ARGB color: mode 1 replaces the pixels, 0 blends over them. */
    public void DrawRect(int color, int x, int y, int width, int height, int mode) {
        if (canvas == null) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (mode == 1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public void Free(Bitmap bitmap) {
        this.canvas = null;
        this.bitmap = null;
    }
}
