package android.support.v4.media.session;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import app.asset.task.ProgressListener;
import com.ralrelix.domain.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own static helpers (kept under this package name): file copy and book-file removal,
 * themed resource lookup and the offline check of the download tasks. Only the members the start
 * chain calls.
 */
public final class b_2 {
    private b_2() {
    }

    /**
     * Copies {@code source} (a file or a directory tree) to {@code target}, creating folders as
     * needed. Each copied chunk is reported to {@code listener} (may be null) as a byte count.
     */
    public static void e(File source, File target, ProgressListener listener) throws IOException {
        if (source.isDirectory()) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("Cannot create directory: " + target);
            }
            File[] entries = source.listFiles();
            if (entries == null) {
                throw new IOException("Cannot list: " + source);
            }
            for (File entry : entries) {
                e(entry, new File(target, entry.getName()), listener);
            }
            return;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (listener != null) {
                    listener.addProgress(n);
                }
            }
        }
        target.setLastModified(source.lastModified());
    }

    /**
     * Removes a book's downloaded files from a user's folder {@code dir}: the entry named
     * {@code id} and the per-format entries {@code id_EPUB}/{@code id_ELSE}
     * (see glide.c_2.suffixForMimeType).
     */
    public static void f(String dir, String id) {
        if (dir == null || id == null || id.isEmpty()) {
            return;
        }
        File[] entries = new File(dir).listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            String name = entry.getName();
            if (name.equals(id) || name.startsWith(id + "_")) {
                delete(entry);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The colour state list of resource {@code id}, resolved against the context's theme. */
    public static ColorStateList h(Context context, int id) {
        return AppCompatResources.getColorStateList(context, id);
    }

    /** The drawable of resource {@code id}, resolved against the context's theme. */
    public static Drawable i(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * True while the app works offline (AppConfig.offlineMode): the download tasks then skip the
     * network and hand on to their listeners at once.
     */
    public static boolean o() {
        return AppConfig.offlineMode;
    }

    /** The long clamped into the int range (saturating cast), e.g. for a buffer size that doubled past 2^31. */
    public static int t(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
    }
}
