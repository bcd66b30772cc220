/*
 * Loader that renames a book's resource files to names derived from BookDetail.categories, on a
 * background thread. It lists the old folder, leaving out two kinds of names, and sorts the files
 * numerically so that file i lines up with category i. It does nothing unless the counts match. If
 * some names differ, the mismatched files are copied under their expected names into a second
 * folder, which then replaces the old one only when it holds as many entries as there are files. A
 * marker path, written either as an empty file or by moving the old folder there, stops later
 * runs. cancelLoadInBackground only raises a flag that the migration polls between steps.
 */
package com.ralrelix.assetreader.thumbnail;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookDetail;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class FileMigrationLoader extends AsyncTaskLoader<Void> {
    /**
     * This is volatile because it is written by the thread that calls cancelLoadInBackground and
     * read on the loader's worker thread.
     */
    private volatile boolean cancelled = false;
    private final String bookDir;
    private final BookDetail resources;

    /**
     * Orders files by the number left after a pattern is stripped from their names, so that
     * sorting gives numeric rather than textual order.
     */
    final class FileNumberComparator implements Comparator<File> {
        private FileNumberComparator() {
        }

        /**
         * This is the constructor migrateResources uses; the byte argument is ignored.
         */
        FileNumberComparator(byte b) {
            this();
        }

        @Override
        public final int compare(File file, File file2) {
            long first;
            long second;
            try {
                int key = FirebaseInstanceId$1.subSequence();
                String digits = file.getName().replaceAll(FirebaseInstanceId$1.subSequence(44, key * 2 % key == 0 ? "PI%"
                        : FirebaseInstanceId$1.subSequence(43, "?=kli%s$> sp/5-\u007f\".0'|usoq\"}#p{}.-*),")), "");
                int key1 = FirebaseInstanceId$1.subSequence();
                String digits1 = file2.getName().replaceAll(FirebaseInstanceId$1.subSequence(1947,
                        key1 * 5 % key1 != 0 ? com.radaee.util.c_2.a("\ud827\udf3c", 58) : "GX6"), "");
                // Parsing only succeeds if the stripped name is all digits, optionally signed;
                // otherwise the catch below decides the order.
                first = Long.parseLong(digits);
                second = Long.parseLong(digits1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // If either name does not parse, plain string order is used, where for example
                // "a10" sorts before "a9".
                return file.getName().compareTo(file2.getName());
            }
            // The long difference is narrowed to int, and its sign gives the order: for numbers 3
            // and 12 the result is -9, so 3 comes first.
            return (int) (first - second);
        }
    }

    @Override
    public final Void loadInBackground() {
        return migrateResources();
    }

    public FileMigrationLoader(Context context, BookDetail bookDetail, String bookDir) {
        super(context);
        this.bookDir = bookDir;
        this.resources = bookDetail;
    }

    @Override
    public final void cancelLoadInBackground() {
        // Only the flag is set. The migration checks it after sorting and before each file copy,
        // so a copy already under way still completes.
        this.cancelled = true;
    }

    // Copies the files whose names differ from the expected ones into a new folder,
    // then swaps it in place of the old folder; doneMarker marks a finished migration.
    private Void migrateResources() {
        // Without a BookDetail there is nothing to compare against, and no marker is written.
        if (this.resources == null) {
            return null;
        }
        int key = FirebaseInstanceId$1.subSequence();
        File oldDir = new File(this.bookDir + FirebaseInstanceId$1.subSequence(6, key * 4 % key != 0
                ? com.radaee.util.c_2.a("Mv&t`l*`ecj/qb2`|p6~k9|zuo!", 4) : ")OQ^OI#yfz}sa<"));
        int key1 = FirebaseInstanceId$1.subSequence();
        File newDir = new File(this.bookDir + FirebaseInstanceId$1.subSequence(6, key1 * 4 % key1 == 0
                ? ")OQ^OI#yfz}saL`gwyk\u007f\u007fi3" : FirebaseInstanceId$1.subSequence(36, "55(68:$>>#<;")));
        int key2 = FirebaseInstanceId$1.subSequence();
        File doneMarker = new File(this.bookDir + FirebaseInstanceId$1.subSequence(3, key2 * 4 % key2 == 0
                ? ",L\\QBJ&~cy`l|Ossx;" : com.radaee.util.c_2.a("\ud86f\udf1f", 82)));
        try {
            // An existing marker skips everything, so the migration runs at most until one of the
            // two paths that create the marker is reached.
            if (!doneMarker.exists() && oldDir.exists() && oldDir.isDirectory()) {
                ArrayList files = new ArrayList();
                // Names containing either of two constant substrings are left out of the count and
                // the pairing. If the listing fails, listFiles returns null and the resulting
                // exception is caught at the end of the method.
                files.addAll(Arrays.asList(oldDir.listFiles(new FileFilter() {
                    @Override
                    public final boolean accept(File file) {
                        String name = file.getName();
                        int key = FirebaseInstanceId$1.subSequence();
                        if (!name.contains(FirebaseInstanceId$1.subSequence(37, key * 5 % key == 0 ? "kijmmcj"
                                : FirebaseInstanceId$1.subSequence(14, "]W]vq!|y_PlixvMzGGMfa1liO@dsCLVeoWY>")))) {
                            String name1 = file.getName();
                            int key1 = FirebaseInstanceId$1.subSequence();
                            if (!name1.contains(FirebaseInstanceId$1.subSequence(121, key1 * 5 % key1 != 0
                                    ? FirebaseInstanceId$1.subSequence(90, "<?8ldmutqyts'$r(z}uw{*d`hgb1bm`n?bf8oh2")
                                    : "-2.1?-qzhr"))) {
                                return true;
                            }
                        }
                        return false;
                    }
                })));
                // Sorting puts file i against categories.get(i), which the copy loop relies on.
                Collections.sort(files, new FileNumberComparator((byte) 0));
                if (this.cancelled) {
                    return null;
                }
                // If the counts differ, nothing is copied and no marker is written, so the next
                // load tries again.
                if (this.resources.categories.size() == files.size()) {
                    // allNamesMatch becomes true only when the iterator runs out without a break,
                    // that is, when each category's expected name is found somewhere among the
                    // files, in any order.
                    boolean allNamesMatch = false;
                    ArrayList fileNames = new ArrayList();
                    Iterator it = files.iterator();
                    while (it.hasNext()) {
                        fileNames.add(((File) it.next()).getName());
                    }
                    Iterator<String> it2 = this.resources.categories.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            String next = it2.next();
                            int key3 = FirebaseInstanceId$1.subSequence();
                            // The expected name is the category up to its first '.' plus a
                            // constant suffix. A category with no '.' makes substring throw, which
                            // ends the run through the outer catch without a marker.
                            if (!fileNames.contains(next.substring(0, next.indexOf(".")) + FirebaseInstanceId$1.subSequence(110,
                                    key3 * 5 % key3 != 0
                                    ? FirebaseInstanceId$1.subSequence(49, "!q'!%!/*4*-}$3+xp$n}}twe\u007f.x|,|)aa401")
                                    : "`% 6"))) {
                                break;
                            }
                        } else {
                            allNamesMatch = true;
                            break;
                        }
                    }
                    if (!allNamesMatch) {
                        // Pairs sorted file i with category i by position and copies only the
                        // pairs whose names differ.
                        for (int i = 0; i < files.size(); i++) {
                            if (this.cancelled) {
                                return null;
                            }
                            String resourceName = this.resources.categories.get(i);
                            int key3 = FirebaseInstanceId$1.subSequence();
                            String expectedName = resourceName.substring(0, resourceName.indexOf(".")) + FirebaseInstanceId$1.subSequence(363,
                                    key3 * 4 % key3 != 0 ? FirebaseInstanceId$1.subSequence(45, "0Q@") : "e&=)");
                            String name = ((File) files.get(i)).getName();
                            if (!expectedName.equals(name)) {
                                if (!newDir.exists()) {
                                    // The new folder is created only on the first mismatch, so
                                    // whether it exists later shows whether anything was copied.
                                    newDir.mkdir();
                                }
                                String sourcePath = oldDir.getPath() + "/" + name;
                                String targetPath = newDir.getPath() + "/" + expectedName;
                                try {
                                    copyRecursively(new File(sourcePath), new File(targetPath));
                                } catch (IOException e) {
                                    // A failed copy is logged and the loop goes on. The new folder
                                    // then holds fewer entries, and the swap below does not
                                    // happen.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // When nothing needed copying, an empty marker file records that the migration
                    // is done.
                    if (!newDir.exists()) {
                        try {
                            doneMarker.createNewFile();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        return null;
                    }
                    // The swap happens only when every listed file was copied. For example, 10
                    // files with 3 mismatches leave 3 entries, so neither rename runs, no marker
                    // is written, and the next load repeats the copies.
                    if (newDir.list().length == files.size()) {
                        // The old folder is moved onto the marker path, which both keeps it and
                        // marks the migration as done. The results of the renames are not checked.
                        oldDir.renameTo(doneMarker);
                        newDir.renameTo(oldDir.getAbsoluteFile());
                    }
                    return null;
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return null;
    }

    /**
     * A directory is recreated at the target and its children are copied recursively; a file is
     * streamed through a 1 KB buffer, and both streams are closed in finally blocks.
     */
    private static void copyRecursively(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.exists()) {
                target.mkdir();
            }
            for (String childName : source.list()) {
                File child = new File(source, childName);
                copyRecursively(child, new File(target, child.getName()));
            }
            return;
        }
        FileInputStream fileInputStream = new FileInputStream(source);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // read returns -1 at the end of the stream, which ends the copy.
                    if (read > 0) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        return;
                    }
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }
}
