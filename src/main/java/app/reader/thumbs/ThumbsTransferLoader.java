/*
 * Copies a book's sorted thumbnail files in the background into a transfer directory, using the
 * names its resource list expects, then swaps that directory into the original's place.
 * copyRecursively copies a single file or a whole tree. loadInBackground skips the work when the
 * done path exists or the counts differ, checks the volatile cancelled flag, and returns null on
 * every path.
 */
package app.reader.thumbs;

import sorting.BookComparator;
import app.ui.listeners.FileListFilter;
import app.util.StringUtils;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.domain.PublicationMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class ThumbsTransferLoader extends AsyncTaskLoader {
    public final PublicationMetadata book;
    public final String baseDir;
    public volatile boolean cancelled = false;

    public ThumbsTransferLoader(Context context, PublicationMetadata book, String baseDir) {
        super(context);
        this.baseDir = baseDir;
        this.book = book;
    }

    /**
     * A file is copied through a 1 KB buffer until read reports the end, and the output closes
     * before the input even on failure. A directory gets a single-level mkdir and each child is
     * copied the same way.
     */
    public static void copyRecursively(File src, File dest) throws IOException {
        if(!src.isDirectory()){
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    while((length = in.read(buffer)) > 0){
                        out.write(buffer, 0, length);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return;
        }
        if(!dest.exists()){
            dest.mkdir();
        }
        String files[] = src.list();
        for (String file : files) {
            File srcFile = new File(src, file);
            File destFile = new File(dest, file);
            copyRecursively(srcFile, destFile);
        }
    }

    @Override
    public final void cancelLoadInBackground() {
        // This only sets the flag, which loadInBackground reads before copying and before each
        // file.
        cancelled = true;
    }

    @Override
    public final Object loadInBackground() {
        if (book != null) {
            File originalDir = new File(StringUtils.appendTo(new StringBuilder(), baseDir, ""));
            final File destDir = new File(StringUtils.join(baseDir, "/JALTETIX/thumbs_transfer/"));
            File doneDir = new File(StringUtils.join(baseDir, ""));
            boolean done = doneDir.exists();
            if (!done && originalDir.exists() && originalDir.isDirectory()) {
                ArrayList<File> files = new ArrayList<File>();
                // A sort failure is only logged, and copying goes on with the list as it stands.
                files.addAll(Arrays.asList(originalDir.listFiles(new FileListFilter(1))));
                try {
                    BookComparator comparator = new BookComparator(22);
                    Collections.sort(files, comparator);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Files and resource items are paired by index, so the sort order must line up
                // with the resource order.
                if (!cancelled && book.resourceItems.size() == files.size()) {
                    ArrayList<String> fileNames = new ArrayList<String>();
                    for (File file : files) { // 根據檔案排序
                        fileNames.add(file.getName());
                    }
                    boolean hasChanged = false;
                    // Each expected name is the path up to its first '.' plus ".jpg", so "p01.png"
                    // becomes "p01.jpg", and a path without a '.' makes substring throw. One
                    // missing name triggers the copy.
                    for (String path : (java.util.List<String>) book.resourceItems) {
                        String itemName = path.substring(0,
                                path.indexOf(".")) +
                                ".jpg";
                        if (!fileNames.contains(itemName)) {
                            hasChanged = true;
                            break;
                        }
                    }
                    if (hasChanged) {
                        for (int i = 0; i < files.size(); i++) {
                            // Cancelling mid-loop leaves a partly filled transfer directory.
                            if (cancelled) {
                                return null;
                            }
                            String path = (String) book.resourceItems.get(i);
                            String originalPath = originalDir.getPath() +
                                    "/";
                            String newPath = destDir.getPath() + "/";
                            // 取.之前文字 再加.jpg
                            String itemName = path.substring(0,
                                    path.indexOf(".")) +
                                    ".jpg";
                            String origName = files.get(i).getName();
                            if (!destDir.exists()) {
                                destDir.mkdir();
                            }
                            originalPath += origName;
                            newPath += itemName;
                            File oldFile = new File(originalPath);
                            File newFile = new File(newPath);
                            try {
                                // A failed copy is logged and skipped, so the count check below
                                // blocks the swap.
                                copyRecursively(oldFile, newFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Without a transfer directory nothing was copied, and the empty file created
                    // at the done path makes later runs skip the work.
                    if (!destDir.exists()) {
                        try {
                            doneDir.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null; // /JALTETIX/thumbs_transfer/沒建出來不往下做
                    }
                    // 檢查/JALTETIX/thumbs_transfer/內檔案數量 還不夠不重新命名
                    if (destDir.list().length == files.size()) {
                        // The original directory is moved away first so its path is free for the
                        // transfer directory, and neither rename result is checked.
                        originalDir.renameTo(doneDir);
                        // rename完成後再把/JALTETIX/thumbs_transfer重新命名
                        destDir.renameTo(originalDir.getAbsoluteFile());
                    }
                    return null;
                }
            }
        }
        return null;
    }
}
