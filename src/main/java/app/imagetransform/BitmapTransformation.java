package app.imagetransform;

import util.StringUtils;

import imaging.ImageTransform;

import engine.ResourceHandle;

import bitmapresource.BitmapHandle;

import pool.BitmapCache;

import android.content.Context;
import android.graphics.Bitmap;

import geometry.CurveUtils;

import strings.StringDecoder;

import format.ColorNames;

public abstract class BitmapTransformation implements ImageTransform {
    public abstract Bitmap transformBitmap(Context context, BitmapCache bitmapCache, Bitmap bitmap);

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resource, int width, int height) {
        if (!CurveUtils.isValidSize(width, height)) {
            StringBuilder builder = new StringBuilder();
            int seed = com.google.android.play.core.appupdate.b_2.s();
            int widthKey = StringUtils.appendNumber(3, seed * 4 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(22, "") : "", builder, width);
            int heightKey = StringUtils.appendNumber(1155, widthKey * 4 % widthKey == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(23, ""), builder, height);
            String exceptionMsg = ColorNames.buildMessage(1485, heightKey * 5 % heightKey != 0 ? StringDecoder.decode(85, "") : "", builder);
            throw new IllegalArgumentException(exceptionMsg);
        }
        BitmapCache bitmapCache = com.bumptech.glide.b_2.b(context).a;
        Bitmap bitmap = (Bitmap) resource.get();
        if (width == Integer.MIN_VALUE) {
            int intTemp = bitmap.getWidth();
        }
        if (height == Integer.MIN_VALUE) {
            int intTemp = bitmap.getHeight();
        }
        Bitmap bitmap2 = transformBitmap(context.getApplicationContext(), bitmapCache, bitmap);
        return !bitmap.equals(bitmap2) ? BitmapHandle.obtain(bitmapCache, bitmap2) : resource;
    }
}
