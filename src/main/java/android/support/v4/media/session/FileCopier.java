package android.support.v4.media.session;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own file helper (kept under this package name): copies a directory tree.
 */
public final class FileCopier {
    private FileCopier() {
    }

    /**
     * Copies {@code source} into {@code target} (created as needed), keeping file times. Only the
     * entries {@code filter} accepts are copied; a null filter copies everything.
     */
    public static void copyDirectory(File source, File target, FileFilter filter) throws IOException {
        if (!source.isDirectory()) {
            throw new IOException("Not a directory: " + source);
        }
        if (!target.isDirectory() && !target.mkdirs()) {
            throw new IOException("Cannot create directory: " + target);
        }
        File[] entries = filter == null ? source.listFiles() : source.listFiles(filter);
        if (entries == null) {
            throw new IOException("Cannot list: " + source);
        }
        for (File entry : entries) {
            File dest = new File(target, entry.getName());
            if (entry.isDirectory()) {
                copyDirectory(entry, dest, filter);
            } else {
                copyFile(entry, dest);
            }
        }
        target.setLastModified(source.lastModified());
    }

    private static void copyFile(File source, File dest) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        dest.setLastModified(source.lastModified());
    }
}
