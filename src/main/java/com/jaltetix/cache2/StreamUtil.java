/*
 * Reads an input stream fully into a String using a charset named at runtime, and extracts a
 * path's file extension. readAll closes the stream even when reading fails, and returns "" for a
 * null stream.
 */
package com.jaltetix.cache2;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtil {
    public static String readAll(InputStream stream) throws IOException {
        if (stream != null) {
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try {
                int seed;
                Reader reader = new BufferedReader(
                        new InputStreamReader(stream, c_2.a(
                                (seed = c_2.a()) * 5 % seed == 0 ?
                                        "" :
                                        FirebaseInstanceId$1.subSequence(91, ""),
                                6)));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                stream.close();
            }
            return writer.toString();
        }
        return "";
    }

    /** Extension of the file a path names ("" for a directory path or a name without one). */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        // lastIndexOf returns -1 when there is no '/', so the whole path becomes the name. For
        // example, "dir/a.tar.gz" gives "gz", ".bashrc" gives "bashrc", and "dir/" gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
