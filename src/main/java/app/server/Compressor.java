package app.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Device and stream helpers: the device id and the device-bound key (book file names are an HMAC of the
 * book id under this key), whole-stream reads, charset detection, Base64/GZIP unpacking of bundled
 * scripts and argument checks.
 */
public final class Compressor {

    /** Android id of the device; when there is none, a random id kept in the app's preferences. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id == null || id.isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences("device", 0);
            id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("id", id).apply();
            }
        }
        return id;
    }

    /** Device information handed to the DRM agent: the device id. */
    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    /** Key bound to this device and app: hex SHA-256 of the device id and the package name. */
    public static String getKey(Context context) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((getDeviceId(context) + context.getPackageName()).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Folder for the app's log files. */
    public static String getLogPath(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        return readAll(in);
    }

    public static byte[] readBytes(File file) {
        try {
            return readFile(file);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /** Charset of a text file, from its byte-order mark, else UTF-8 when the bytes are valid UTF-8, else Big5. */
    public static String detectCharset(File file) throws IOException {
        byte[] data = readFile(file);
        if (data.length >= 2 && (data[0] & 0xff) == 0xfe && (data[1] & 0xff) == 0xff) return "UTF-16BE";
        if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xfe) return "UTF-16LE";
        try {
            java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(data));
            return "UTF-8";
        } catch (java.nio.charset.CharacterCodingException e) {
            return "Big5";
        }
    }

    /** Base64 text to bytes. */
    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** Base64 text to bytes, un-gzipped when the bytes are GZIP data. */
    public static byte[] decompress(byte[] data) throws IOException {
        byte[] raw = decode(data);
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
        }
        return raw;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void checkValue(long value, String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message + value);
        }
    }
}
