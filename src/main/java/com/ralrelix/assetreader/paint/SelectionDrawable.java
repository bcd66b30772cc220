/*
 * Draws a small preview tile in one of three modes, chosen in draw by which bitmaps are set. In
 * the first, the overlay is drawn alone, tinted by the public color field. In the second, the
 * background bitmap is drawn tinted with a fixed parsed color, then the overlay is drawn untinted
 * and centered on it. In the third, a sample pen stroke (a curve or a straight line) is drawn in
 * strokePaint, over the background if there is one. The first constructor prepares the stroke mode
 * with a scaled curve path; the second sets only the overlay. setColor, setStrokeWidth, setAlpha
 * and setColorFilter change only strokePaint, so only the stroke mode reflects them.
 */
package com.ralrelix.assetreader.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.google.firebase.iid.FirebaseInstanceId$1;
import annot.ink.PenStyle;

public final class SelectionDrawable extends Drawable {
    private Paint fillPaint = new Paint();
    private float scale;
    private Paint strokePaint;
    private Bitmap bitmap;
    private Path path;
    /**
     * CURVE draws the prepared path; any other value draws a straight diagonal line instead.
     */
    PenStyle style = PenStyle.CURVE;
    /**
     * Read only by the overlay-only branch of draw; setColor does not write it, it colors
     * strokePaint.
     */
    public int color;
    private Bitmap overlay;

    public SelectionDrawable(float scale, Bitmap bitmap) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmap = bitmap;
        this.scale = scale;
        this.path = new Path();
        // The curve lives in a roughly 30 by 30 box and is multiplied by scale, so with scale 2 it
        // starts at (6,50) and ends at (54,10).
        path.moveTo(3 * scale, 25 * scale);
        path.quadTo(5 * scale, 10 * scale, 15 * scale, 15 * scale);
        path.quadTo(27 * scale, 20 * scale, 27 * scale, 5 * scale);
    }

    public void setColor(int color) {
        strokePaint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
    }

    public SelectionDrawable(Bitmap overlay) {
        this.overlay = overlay;
    }

    @Override
    public void draw(Canvas canvas) {
        if (overlay != null && bitmap == null) {
            // MULTIPLY combines each overlay pixel with color, so the overlay takes on that tint.
            fillPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            canvas.drawBitmap(overlay, 0, 0, fillPaint);
        } else if (overlay != null){
            int seed;
            fillPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(FirebaseInstanceId$1.subSequence(5,
                    (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(117, ""))),
                    PorterDuff.Mode.MULTIPLY));
            canvas.drawBitmap(bitmap, 0, 0, fillPaint);

            // reset drops the color filter set above, so the overlay is drawn with its own colors.
            fillPaint.reset();

            // Center the overlay on top of the background bitmap
            int x = bitmap.getWidth() / 2 - overlay.getWidth() / 2;
            // Integer halves: a 100x80 background and a 30x30 overlay give x = 50 - 15 = 35 and y
            // = 40 - 15 = 25; the offset goes negative when the overlay is larger.
            int y = bitmap.getHeight() / 2 - overlay.getHeight() / 2;
            canvas.drawBitmap(overlay, x, y, fillPaint);
        } else {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, fillPaint);
            }
            if (style == PenStyle.CURVE) {
                canvas.drawPath(path, strokePaint);
            } else {
                // Straight line from (5,27) to (27,5) before scaling, a slightly different start
                // from the curve's (3,25).
                canvas.drawLine(5 * scale, 27 * scale, 27 * scale, 5 * scale, strokePaint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports TRANSLUCENT, whatever the bitmaps contain.
        return PixelFormat.TRANSLUCENT;
    }
}
