package com.google.android.play.core.appupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * The app's own helper class under the Play Core package name. Its s()/t(int,String) pair is the
 * app's hidden-string decoder, written to return its argument as given, decoding nothing: t hands
 * back the string it is passed unchanged and s returns a fixed non-zero seed, so the callers'
 * {@code x * k % x} tests run as written. The other members are the app's small helpers: crash
 * report notes (logged through android.util.Log), the cover/thumbnail paths of an asset, a
 * centre-fit rectangle, an uninterruptible Future read and a RenderScript blur.
 */
public final class b_2 {
    private static final String TAG = "CrashReport";

    /** The app update manager, made once (guarded by b_2.class). */
    public static AppUpdateManager a;

    private b_2() {
    }

    /** Fixed non-zero seed. */
    public static int s() {
        return 1;
    }

    /** Returns {@code text} as given. */
    public static String t(int key, String text) {
        return text;
    }

    /** Crash report: a log line. */
    public static void o(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Crash report: a non-fatal exception. */
    public static void p(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    /** Crash report: a boolean custom key. */
    public static void u(String key, boolean value) {
        Log.i(TAG, key + " = " + value);
    }

    /** Crash report: an int custom key (value first, as the callers pass it). */
    public static void v(int value, String key) {
        Log.i(TAG, key + " = " + value);
    }

    /** Crash report: a string custom key. */
    public static void w(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    /**
     * Fits {@code src} into {@code dst} keeping its aspect ratio, centred (居中), and returns the
     * fitted rectangle in dst's coordinates.
     */
    public static RectF j(RectF src, RectF dst) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        RectF fitted = new RectF();
        matrix.mapRect(fitted, src);
        return fitted;
    }

    /** Folder of an asset's files: imported books by vendor and id, others as the shelf lays them out. */
    private static String assetFolder(Asset asset) {
        if (LicenseStatus.IMPORT == asset.getStatus()) {
            return AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getId();
        }
        return AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getDelegateUserId() + "/"
                + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype());
    }

    /** Path of an asset's cover thumbnail, the one the shelf shows. */
    public static String k(Asset asset) {
        return assetFolder(asset) + "/JALTETIX/Cover/000.jpg";
    }

    /** Path of an asset's full-size cover, kept as the sleep (hibernate) picture. */
    public static String m(Asset asset) {
        return assetFolder(asset) + "/JALTETIX/sleepCover.jpg";
    }

    /** Reads a finished Future's value, waiting through interrupts and restoring the flag after. */
    public static <V> V l(Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Blurs {@code bitmap} in place with RenderScript's intrinsic blur of the given radius. */
    public static Bitmap a(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
    }
}
