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
}
