/*
 * Blurs an image for Glide by first shrinking each side to a tenth, then blurring the small copy
 * with radius 10. b_2.a is called first on the small bitmap. If it throws RSRuntimeException, a
 * two-pass software stack blur runs instead: rows go into separate channel arrays, then columns go
 * back into the pixel array. equals, hashCode and the disk cache key are the same for every
 * instance, so Glide treats all blurs as one transformation.
 */
package app.imagetransform;

import util.StringUtils;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import java.lang.reflect.Array;
import java.security.MessageDigest;

import strings.StringDecoder;

public final class BlurTransformation extends BitmapTransformation {
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BlurTransformation) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int seed = com.google.android.play.core.appupdate.b_2.s();
        // Constant for every instance, matching equals, which treats all instances as equal.
        return com.google.android.play.core.appupdate.b_2.t(3, seed * 2 % seed != 0 ? StringDecoder.decode(109, "") : "").hashCode() + 10100;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder sb = new StringBuilder();
        int seed = com.google.android.play.core.appupdate.b_2.s();
        // These bytes form this transformation's part of Glide's disk cache key. Changing them
        // leaves earlier cached blurred results unreachable.
        messageDigest.update(StringUtils.appendAndBuild(157, seed * 4 % seed != 0 ? StringDecoder.decode(27, "") : "", sb, "").getBytes(Key.CHARSET));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        int seed = com.google.android.play.core.appupdate.b_2.s();
        int appended = StringUtils.appendNumber(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(3, ""), sb, 10);
        return StringUtils.appendAndBuild(867, appended * 5 % appended != 0 ? com.google.android.play.core.appupdate.b_2.t(23, "") : "", sb, "");
    }

    @Override
    public final Bitmap transformBitmap(Context context, BitmapPool bitmapCache, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division by 10: a 400x300 source gives 40x30, and a side under 10 pixels gives a
        // zero dimension.
        int scaledWidth = width / 10;
        int scaledHeight = height / 10;
        // Glide's pool get, unlike getDirty, hands back a bitmap cleared to transparent, so no old
        // pixels show through.
        Bitmap blurred = bitmapCache.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        blurred.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(blurred);
        float scale = 1.0f / 10;
        // Scaling the canvas by 0.1 makes drawing the whole source at the origin fill exactly the
        // small bitmap.
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Flag 2 is Paint.FILTER_BITMAP_FLAG, which filters while downscaling instead of picking
        // the nearest pixels.
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        try {
            com.google.android.play.core.appupdate.b_2.a(context, blurred, 10);
        } catch (RSRuntimeException e) {
            // Software stack blur with radius 10, first over rows, then over columns
            int blurWidth = blurred.getWidth();
            int blurHeight = blurred.getHeight();
            int pixelCount = blurWidth * blurHeight;
            int[] pixels = new int[pixelCount];
            blurred.getPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
            int maxX = blurWidth - 1;
            int maxY = blurHeight - 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Caches clamped source positions: columns during the row pass and row start indexes
            // during the column pass, so the array is sized to the longer side.
            int[] offsets = new int[blurWidth > blurHeight ? blurWidth : blurHeight];
            // Weights 11 - |offset| over offsets -10..10 add up to 121, so a weighted channel sum
            // is at most 255*121, below 256*121. The table turns a sum into its average by lookup;
            // for example 24200 = 121*200 maps to 200.
            int[] divide = new int[256 * 121];
            for (int n = 0; n < 256 * 121; n++) {
                divide[n] = n / 121;
            }
            int[] dimensions = new int[2];
            dimensions[0] = 21;
            dimensions[1] = 3;
            // Holds 21 slots, one per window position, each with the red, green and blue of one
            // sample. It is used as a ring buffer indexed from stackPointer.
            int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
            int index = 0;
            int rowStart = 0;
            for (int y = 0; y < blurHeight; y++) {
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redSum = 0;
                for (int offset = -10; offset <= 10; offset++) {
                    // Negative offsets read column 0 and offsets past maxX read the last column,
                    // so edges repeat the border pixel. At this point index is the start of the
                    // current row.
                    int pixel = pixels[Math.min(maxX, Math.max(offset, 0)) + index];
                    int[] entry = stack[offset + 10];
                    entry[0] = (16711680 & pixel) >> 16;
                    entry[1] = (pixel & 65280) >> 8;
                    entry[2] = pixel & 255;
                    int weight = 11 - Math.abs(offset);
                    int red = entry[0];
                    redSum = (red * weight) + redSum;
                    int green = entry[1];
                    greenSum = (green * weight) + greenSum;
                    int blue = entry[2];
                    blueSum = (weight * blue) + blueSum;
                    // Samples at or left of the centre go into the out sums and samples right of
                    // it go into the in sums. These halves lose or gain one weight each time the
                    // window moves.
                    if (offset > 0) {
                        redInSum += red;
                        greenInSum += green;
                        blueInSum += blue;
                    } else {
                        redOutSum += red;
                        greenOutSum += green;
                        blueOutSum += blue;
                    }
                }
                int stackPointer = 10;
                for (int x = 0; x < blurWidth; x++) {
                    reds[index] = divide[redSum];
                    greens[index] = divide[greenSum];
                    blues[index] = divide[blueSum];
                    // Moving the window one step lowers the weight of every sample at or left of
                    // the centre by one, so the out sum is subtracted here. The in sum, including
                    // the new sample, is added below.
                    int newRedSum = redSum - redOutSum;
                    int newGreenSum = greenSum - greenOutSum;
                    int newBlueSum = blueSum - blueOutSum;
                    // (stackPointer + 11) % 21 is the slot 10 behind the centre, which holds the
                    // oldest sample. It leaves the out sum, and its slot is reused for the new
                    // right-edge sample.
                    int[] entry = stack[(stackPointer + 11) % 21];
                    int newRedOut = redOutSum - entry[0];
                    int newGreenOut = greenOutSum - entry[1];
                    int newBlueOut = blueOutSum - entry[2];
                    if (y == 0) {
                        // Column positions are the same for every row, so they are computed on the
                        // first row only. min keeps reads inside the row; with width 30,
                        // offsets[25] is 29.
                        offsets[x] = Math.min(x + 11, maxX);
                    }
                    int pixel = pixels[rowStart + offsets[x]];
                    int red = (16711680 & pixel) >> 16;
                    entry[0] = red;
                    int green = (pixel & 65280) >> 8;
                    entry[1] = green;
                    int blue = pixel & 255;
                    entry[2] = blue;
                    int newRedIn = redInSum + red;
                    int newGreenIn = greenInSum + green;
                    int newBlueIn = blueInSum + blue;
                    redSum = newRedSum + newRedIn;
                    greenSum = newGreenSum + newGreenIn;
                    blueSum = newBlueSum + newBlueIn;
                    // After the pointer advances, the new centre sample moves from the in sums to
                    // the out sums.
                    stackPointer = (stackPointer + 1) % 21;
                    int[] next = stack[stackPointer % 21];
                    redOutSum = newRedOut + next[0];
                    greenOutSum = newGreenOut + next[1];
                    blueOutSum = newBlueOut + next[2];
                    redInSum = newRedIn - next[0];
                    greenInSum = newGreenIn - next[1];
                    blueInSum = newBlueIn - next[2];
                    index++;
                }
                rowStart += blurWidth;
            }
            // The column pass reads the row-blurred channel arrays, not the original pixels, so
            // the two passes together blur in both directions.
            for (int x = 0; x < blurWidth; x++) {
                int rowOffset = (-10) * blurWidth;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                for (int offset = -10; offset <= 10; offset++) {
                    // rowOffset starts 10 rows above the top, and max(0, ...) holds it at row 0,
                    // so the top row repeats. It stops advancing at maxY, which repeats the bottom
                    // row for images shorter than the window.
                    int sample = Math.max(0, rowOffset) + x;
                    int[] entry = stack[offset + 10];
                    entry[0] = reds[sample];
                    entry[1] = greens[sample];
                    entry[2] = blues[sample];
                    int weight = 11 - Math.abs(offset);
                    redSum = reds[sample] * weight + redSum;
                    greenSum = greens[sample] * weight + greenSum;
                    blueSum = blues[sample] * weight + blueSum;
                    if (offset > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    if (offset < maxY) {
                        rowOffset += blurWidth;
                    }
                }
                int target = x;
                int stackPointer = 10;
                for (int y = 0; y < blurHeight; y++) {
                    // Alpha is kept from the original pixel (-16777216 is 0xFF000000), and the
                    // three averaged channels go back to their byte positions.
                    pixels[target] = (pixels[target] & (-16777216)) | (divide[redSum] << 16) | (divide[greenSum] << 8) | divide[blueSum];
                    int newRedSum = redSum - redOutSum;
                    int newGreenSum = greenSum - greenOutSum;
                    int newBlueSum = blueSum - blueOutSum;
                    int[] entry = stack[(stackPointer + 11) % 21];
                    int newRedOut = redOutSum - entry[0];
                    int newGreenOut = greenOutSum - entry[1];
                    int newBlueOut = blueOutSum - entry[2];
                    if (x == 0) {
                        // Here offsets hold the start index of the clamped row 11 below; with
                        // width 40, height 30 and y = 25 the entry is 29 * 40 = 1160.
                        offsets[y] = Math.min(y + 11, maxY) * blurWidth;
                    }
                    int source = offsets[y] + x;
                    int red = reds[source];
                    entry[0] = red;
                    int green = greens[source];
                    entry[1] = green;
                    int blue = blues[source];
                    entry[2] = blue;
                    int newRedIn = redInSum + red;
                    int newGreenIn = greenInSum + green;
                    int newBlueIn = blueInSum + blue;
                    redSum = newRedSum + newRedIn;
                    greenSum = newGreenSum + newGreenIn;
                    blueSum = newBlueSum + newBlueIn;
                    stackPointer = (stackPointer + 1) % 21;
                    int[] next = stack[stackPointer];
                    redOutSum = newRedOut + next[0];
                    greenOutSum = newGreenOut + next[1];
                    blueOutSum = newBlueOut + next[2];
                    redInSum = newRedIn - next[0];
                    greenInSum = newGreenIn - next[1];
                    blueInSum = newBlueIn - next[2];
                    target += blurWidth;
                }
            }
            // Both passes worked in the pixels array, so this one write stores the finished blur
            // in the small bitmap.
            blurred.setPixels(pixels, 0, blurWidth, 0, 0, blurWidth, blurHeight);
        }
        return blurred;
    }
}
