/*
 * Copies a raw Android resource into a file under Global.tmp_path, streaming it through a
 * 1024-byte buffer. A static initialiser runs once when the class loads and calls into b_2 and
 * StringDecoder.
 */
package app.ui.listeners;

import android.content.Context;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.radaee.pdf.Global;

import util.StringUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceExporter {
    static {
        // The results of these calls are discarded.
        int seed1 = b_2.s();
        // If b_2.s() returns 0, the modulo throws ArithmeticException and class initialisation
        // fails.
        b_2.t(24, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(35, ""));
        int seed2 = b_2.s();
        b_2.t(134, seed2 * 3 % seed2 == 0 ? "" : b_2.t(88, ""));
        int seed3 = b_2.s();
        b_2.t(-74, seed3 * 5 % seed3 != 0 ? StringDecoder.decode(121, "") : "");
        int seed4 = b_2.s();
        b_2.t(3, seed4 * 5 % seed4 == 0 ? "" : b_2.t(36, ""));
        int seed5 = b_2.s();
        b_2.t(715, seed5 * 4 % seed5 == 0 ? "" : StringDecoder.decode(15, ""));
        int seed6 = b_2.s();
        b_2.t(78, seed6 * 2 % seed6 == 0 ? "" : StringDecoder.decode(26, ""));
        int seed7 = b_2.s();
        b_2.t(6, seed7 * 2 % seed7 == 0 ? "" : b_2.t(42, ""));
        int seed8 = b_2.s();
        b_2.t(39, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(21, ""));
        int seed9 = b_2.s();
        b_2.t(3, seed9 * 2 % seed9 != 0 ? b_2.t(78, "") : "");
        int seed10 = b_2.s();
        b_2.t(24, seed10 * 3 % seed10 == 0 ? "" : StringDecoder.decode(68, ""));
    }

    public static void copyRawResource(Context context, int resId, String fileName) {
        InputStream inputStream;
        FileOutputStream fileOutputStream;
        // The path joins Global.tmp_path, an empty string and fileName through
        // StringUtils.buildPath. FileOutputStream overwrites any file already at that path.
        String outputPath = StringUtils.buildPath(new StringBuilder(), Global.tmp_path, "", fileName);
        try {
            inputStream = context.getResources().openRawResource(resId);
            fileOutputStream = new FileOutputStream(outputPath);
            byte[] readBuffer = new byte[1024];
            try {
                while (true) {
                    int bytesRead = inputStream.read(readBuffer);
                    // read returns -1 at end of stream. With a non-empty buffer it blocks rather
                    // than return 0, so the loop ends only at end of data or on an error.
                    if (bytesRead <= 0) {
                        break;
                    }
                    fileOutputStream.write(readBuffer, 0, bytesRead);
                }
            } finally {
                inputStream.close();
                fileOutputStream.close();
            }
        } catch (FileNotFoundException fnf) {
            fnf.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }
}
