package app.util;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unpacking a downloaded zip into its folder, as DownloadTask does (the folder given without a trailing separator). */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    @Test
    public void anEntryClimbingIntoASiblingFolderIsNotWritten() throws Exception {
        File parent = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unzip");
        File book = new File(parent, "book");
        book.mkdirs();
        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../book2/note.txt"));
            out.write("note".getBytes());
            out.closeEntry();
        }

        AppHelper.extractZipWithCharset(zip.getPath(), book.getAbsolutePath());

        assertArrayEquals(new String[] {"book"}, parent.list());
    }
}
