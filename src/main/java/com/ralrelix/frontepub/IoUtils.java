/*
 * Loads the whole contents of a file or an input stream into a byte array. readFile sizes its
 * buffer from the file length and returns null when fewer bytes arrive than that length.
 * readStream grows an in-memory buffer until end of stream and closes the stream it was given.
 */
package com.ralrelix.frontepub;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    /**
     * 读取文件
     */
    static public byte[] readFile(File filename) {
        InputStream stream = null;

        try {
            stream = new FileInputStream(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The buffer is sized once from the reported length, and reading stops at that many bytes
        // even if more data follows.
        byte[] bytes = new byte[(int) filename.length()];
        long count = 0;
        try {
            int offset = 0;
            int numRead = 0;

            // A single read may return fewer bytes than requested, so the loop keeps advancing
            // offset until the buffer is full or read returns -1.
            while (offset < bytes.length

                    && (numRead = stream.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            count = offset;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A short read, such as 100 expected bytes but end of file after 60, throws and catches an
        // exception here and turns the result into null.
        if (count < bytes.length) {
            try {
                int seed = FirebaseInstanceId$1.subSequence();
                throw new IOException(FirebaseInstanceId$1.subSequence(105,
                        seed * 3 % seed == 0 ? "" : c_2.a("", 87))
                        + filename.getName());
            } catch (IOException e) {
                e.printStackTrace();
                bytes = null;
            }
        }

        // The stream is closed on the short-read path too, before returning.
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }


    /**
     * 读取inputstream
     */
    static public byte[] readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];
        int count;

        // Only the count bytes actually read are copied each pass, and an empty stream yields an
        // empty array.
        while ((count = stream.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, count);
        }

        byte[] result = bos.toByteArray();

        bos.close();

        // The caller's stream is closed here, so it cannot be read again after this call.
        stream.close();

        return result;
    }
}
