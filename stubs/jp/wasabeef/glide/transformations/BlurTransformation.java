// Stand-in for jp.wasabeef:glide-transformations (not served): BlurTransformation, the member the store's book page calls.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Blurs the picture with a box blur of the given radius (rows, then columns). */
public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        int[] px = new int[w * h];
        toTransform.getPixels(px, 0, w, 0, 0, w, h);
        px = pass(px, w, h, 1, w);
        px = pass(px, h, w, w, 1);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box-blur pass along lines of length len (step between pixels), lines apart by lineStep. */
    private int[] pass(int[] in, int len, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[l * lineStep + k * step];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
                out[l * lineStep + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation" + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ("jp.wasabeef.glide.transformations.BlurTransformation" + radius).hashCode();
    }
}
