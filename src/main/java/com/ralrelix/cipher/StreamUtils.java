package com.ralrelix.cipher;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class StreamUtils {
    /**
     * Reads the contents of the stream into a String, and then
     * closes the stream.
     * 
     * @param stream stream to read
     * @return string representation of the stream, or an empty string if the stream is null
     * @throws IOException if reading or closing the stream fails
     */
    public static String readStreamToString(InputStream stream) throws IOException {
        if (stream == null) return "";
        
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader;
        try {
            int seed;
            reader = new BufferedReader(new InputStreamReader(stream,
                    FirebaseInstanceId$1.subSequence(3,
                    (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(10, ""))));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } finally {
            stream.close();
        }
        return writer.toString();
    }
}
