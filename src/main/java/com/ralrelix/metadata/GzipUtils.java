/*
 * Converts between a string and gzip-compressed bytes. compress encodes the string with the
 * platform default charset and gzips it, while decompress gunzips bytes back to raw bytes and
 * leaves decoding them with a matching charset to the caller.
 */
package com.ralrelix.metadata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip工具类,对gzip格式数据进行压缩和解压缩
 */
public final class GzipUtils {

    /**
     * 压缩
     */
    public static byte[] compress(String str) {
        // Both null and empty input yield null rather than an empty gzip stream.
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    // Closing finishes the gzip stream and writes its trailer into out; reading
                    // out before this point would give truncated data. On an IOException the stack
                    // trace is printed and whatever bytes were already written are returned.
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * 解压缩
     */
    public static byte[] decompress(byte[] bts) {
        // Null gives null, but an empty array reaches the GZIPInputStream constructor, whose
        // header read fails and comes out as an UncheckedIOException.
        if (null == bts) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        byte[] buffer = new byte[1024];
        int offset = -1;
        try {
            in = new ByteArrayInputStream(bts);
            ginzip = new GZIPInputStream(in);
            // Reads up to 1024 bytes per pass and copies only the count actually read; a return of
            // -1 marks the end of the data.
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
        } catch (IOException e) {
            // Corrupt or non-gzip input fails here as an unchecked exception, whereas compress
            // only prints its errors.
            throw new java.io.UncheckedIOException(e);
        } finally {
            // Close failures are ignored so they cannot replace the result or the exception
            // already in flight.
            if (null != ginzip) {
                try {
                    ginzip.close();
                } catch (IOException e) {
                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return out.toByteArray();
    }

}
