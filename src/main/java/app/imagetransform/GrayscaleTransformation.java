/*
 * Produces a grayscale copy of a bitmap for Glide by drawing it through a zero-saturation color
 * matrix onto a pooled bitmap of the same size. All instances are equal and share one hash and one
 * disk cache key.
 */
package app.imagetransform;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.security.MessageDigest;

import strings.StringDecoder;

public final class GrayscaleTransformation extends BitmapTransformation {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GrayscaleTransformation;
    }

    @Override
    public final int hashCode() {
        int seed = com.google.android.play.core.appupdate.b_2.s();
        // Constant for every instance, matching equals.
        return com.google.android.play.core.appupdate.b_2.t(18, seed * 4 % seed == 0 ? "" : StringDecoder.decode(82, "")).hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int seed = StringDecoder.seed();
        // These bytes identify grayscale results in Glide's disk cache. Changing them leaves
        // earlier cached results unreachable.
        messageDigest.update(StringDecoder.decode(59, seed * 4 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(103, "") : "").getBytes(Key.CHARSET));
    }

    @Override
    public final String toString() {
        int seed = com.google.android.play.core.appupdate.b_2.s();
        return com.google.android.play.core.appupdate.b_2.t(4, seed * 2 % seed == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(41, ""));
    }

    @Override
    public final Bitmap transformBitmap(Context context, BitmapPool bitmapCache, Bitmap bitmap) {
        // getConfig can return null, so ARGB_8888 is the fallback. Otherwise the copy keeps the
        // source's pixel format.
        Bitmap grayscale = bitmapCache.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        // Copying the density keeps the result drawn at the same physical size as the source.
        grayscale.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(grayscale);
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 removes color while alpha passes through unchanged, so transparent areas
        // stay transparent.
        colorMatrix.setSaturation(0.0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return grayscale;
    }
}
