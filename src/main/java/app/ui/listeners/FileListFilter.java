/*
 * Filters file listings by mode: mode 0 keeps directories and files whose lower-cased last four
 * characters equal a value returned by StringDecoder, while every other mode keeps any entry whose
 * name contains neither "nomedia" nor "thumbs.zip".
 */
package app.ui.listeners;

import app.util.StringDecoder;

import java.io.File;
import java.io.FileFilter;

public final class FileListFilter implements FileFilter {
    private final int mode;

    public FileListFilter(int filterMode) {
        this.mode = filterMode;
    }

    @Override
    public boolean accept(File file) {
        switch (mode) {
            case 0: {
                if (file.isDirectory()) return true;
                else {
                    String name = file.getName();
                    // Names of four characters or fewer are rejected, so the suffix never covers
                    // the whole name.
                    if (name.length() > 4) {
                        String suffix = name.substring(name.length() - 4).toLowerCase();
                        int seed = StringDecoder.seed();
                        if (suffix.compareTo(StringDecoder.decode(135,
                                seed * 2 % seed != 0
                                ? com.google.android.play.core.appupdate.b_2.t(50,
                                "tw$',&(}{!%{x'z%q'|\u007f#~*qpx/~(u3d76nl0fa") : ")xml")) == 0) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            default:
                // The check matches substrings and is case-sensitive, so "a.nomedia.txt" is
                // excluded but "NOMEDIA" is kept.
                return (!file.getName().contains("nomedia") && !file.getName().contains("thumbs.zip"));
        }
    }
}
