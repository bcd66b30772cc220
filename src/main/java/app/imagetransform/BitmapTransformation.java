/*
 * Base class for Glide bitmap transformations. transform checks the requested size, takes Glide's
 * shared bitmap pool, runs the subclass's transformBitmap on the decoded bitmap and wraps any new
 * bitmap so it can go back to the pool. Subclasses supply only the pixel work.
 */
package app.imagetransform;

import util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import strings.StringDecoder;

import format.ColorNames;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    /**
     * Implementations may draw into a bitmap taken from the pool. Returning the bitmap they
     * received tells transform that nothing changed.
     */
    public abstract Bitmap transformBitmap(Context context, BitmapPool bitmapCache, Bitmap bitmap);

    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        // Width and height must each be positive or Integer.MIN_VALUE, Glide's original-size
        // marker. Anything else, such as 0 or -5, ends in IllegalArgumentException with both
        // values in the message.
        if (!Util.isValidDimensions(width, height)) {
            StringBuilder builder = new StringBuilder();
            int seed = com.google.android.play.core.appupdate.b_2.s();
            int widthKey = StringUtils.appendNumber(3, seed * 4 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(22, "") : "", builder, width);
            int heightKey = StringUtils.appendNumber(1155, widthKey * 4 % widthKey == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(23, ""), builder, height);
            String exceptionMsg = ColorNames.buildMessage(1485, heightKey * 5 % heightKey != 0 ? StringDecoder.decode(85, "") : "", builder);
            throw new IllegalArgumentException(exceptionMsg);
        }
        BitmapPool bitmapCache = Glide.get(context).getBitmapPool();
        Bitmap bitmap = (Bitmap) resource.get();
        if (width == Integer.MIN_VALUE) {
            int intTemp = bitmap.getWidth();
        }
        if (height == Integer.MIN_VALUE) {
            int intTemp = bitmap.getHeight();
        }
        Bitmap bitmap2 = transformBitmap(context.getApplicationContext(), bitmapCache, bitmap);
        // A new bitmap is wrapped in a BitmapResource bound to the pool, so recycling returns it
        // there. An unchanged bitmap keeps the original resource.
        return !bitmap.equals(bitmap2) ? BitmapResource.obtain(bitmap2, bitmapCache) : resource;
    }
}
