/*
 * Static helpers used across the app: argument and main-thread checks, copying resources or
 * streams to files, memory-mapping a content URI, creating unique cache files, a Poly1305 one-time
 * authenticator, an HMAC hex digest, EXIF-aware bitmap decoding, merging node groups, and
 * flattening a book entry into a keyed map. The Poly1305 routine reads its key and message blocks
 * with the two little-endian helpers and writes its tag with them. The copy helpers share
 * closeQuietly for cleanup. Several public static fields hold process-wide values that other code
 * reads and writes with no locking.
 */
package com.ralrelix.domain;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.play.core.appupdate.b_2;

import android.media.ExifInterface;
import nodes.NodeGroup;
import strings.StringDecoder;
import text.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class AppUtils {

    public static int lastErrorCode = 0;

    /**
     * A null argument is ignored, and an IOException from close is swallowed, so this can sit in
     * finally blocks without masking the original exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {}
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing while building
     * the exception.
     */
    public static void checkArgument(boolean isValid, String message) {
        if (!isValid) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * As with checkArgument, a null name becomes the message "null".
     */
    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(name));
        }
    }

    /**
     * Returns at once when there is no input connection or the editor info already carries hint
     * text; otherwise it climbs parent links for as long as each parent is a View, stopping at the
     * first parent that is not.
     */
    public static void walkParentViews(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null)
            return;
        
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            parent = parent.getParent();
        }
    }

    /**
     * Flattens a book entry into a HashMap with one key per field, each key produced by b_2.t.
     * Identifier, subtitle, date and location are parsed with Integer.parseInt, so a non-numeric
     * value in any of them throws NumberFormatException and no map is returned. A null bookFormat
     * fails at the replaceAll call.
     */
    public static HashMap buildRequestMap(BookEntry bookEntry) {
        HashMap downloaded = new HashMap();

        // Each key is decoded after a fresh call to b_2.s(); the predicate only picks the fallback.
        int seed = b_2.s();
        downloaded.put(b_2.t(-46, seed * 2 % seed != 0 ? b_2.t(62, "") : ""), bookEntry.bookDownloaded);
        seed = b_2.s();
        downloaded.put(b_2.t(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(13, "")), bookEntry.bookKey);
        seed = b_2.s();
        downloaded.put(b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(79, "")), bookEntry.bookPath);
        seed = b_2.s();
        String formatKey = b_2.t(-27, seed * 5 % seed == 0 ? "" : b_2.t(124, ""));
        String format = bookEntry.bookFormat;
        seed = b_2.s();
        String formatPattern = b_2.t(2, seed * 4 % seed != 0 ? b_2.t(47, "") : "");
        seed = b_2.s();
        // replaceAll treats formatPattern as a regular expression, so any regex metacharacters in
        // it carry their regex meaning.
        downloaded.put(formatKey,
                format.replaceAll(formatPattern, b_2.t(4, seed * 2 % seed != 0 ? b_2.t(36, "") : "")));
        seed = b_2.s();
        downloaded.put(b_2.t(90, seed * 4 % seed == 0 ? "" : b_2.t(38, "")), bookEntry.bookFile);
        seed = b_2.s();
        downloaded.put(b_2.t(2891, seed * 2 % seed == 0 ? "" : b_2.t(112, "")), bookEntry.bookHash);
        seed = b_2.s();
        downloaded.put(b_2.t(5, seed * 3 % seed != 0 ? b_2.t(7, "") : ""), bookEntry.bookTitle);
        seed = b_2.s();
        downloaded.put(b_2.t(-36, seed * 4 % seed != 0 ? StringDecoder.decode(2, "") : ""), bookEntry.bookIsbn);

        seed = b_2.s();
        downloaded.put(b_2.t(3, seed * 5 % seed != 0 ? b_2.t(47, "") : ""), Integer.parseInt(bookEntry.bookIdentifier));
        seed = b_2.s();
        downloaded.put(b_2.t(76, seed * 3 % seed == 0 ? "" : StringDecoder.decode(42, "")), Integer.parseInt(bookEntry.bookSubtitle));

        seed = b_2.s();
        downloaded.put(b_2.t(343, seed * 2 % seed != 0 ? b_2.t(38, "") : ""), bookEntry.bookLanguage);
        seed = b_2.s();
        downloaded.put(b_2.t(63, seed * 2 % seed == 0 ? "" : StringDecoder.decode(5, "")), bookEntry.bookPublisher);
        seed = b_2.s();
        downloaded.put(b_2.t(585, seed * 4 % seed != 0 ? StringDecoder.decode(92, "") : ""), bookEntry.bookAuthor);
        seed = b_2.s();
        downloaded.put(b_2.t(103, seed * 3 % seed == 0 ? "" : b_2.t(47, "")), bookEntry.bookCover);
        seed = b_2.s();
        downloaded.put(b_2.t(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(43, "")), bookEntry.bookChapters);

        // One list instance can be stored under two keys. When the location is empty it is placed
        // only under the second key, and it stays empty there.
        ArrayList locations = new ArrayList();
        String location = bookEntry.bookLocation;
        if (location != null && location.length() > 0) {
            locations.add(Integer.valueOf(Integer.parseInt(bookEntry.bookLocation)));
            seed = b_2.s();
            downloaded.put(b_2.t(66, seed * 3 % seed != 0 ? b_2.t(59, "") : ""), locations);
        }

        seed = b_2.s();
        // This put runs whether or not a location was present, so this key is always in the map,
        // possibly with an empty list.
        downloaded.put(b_2.t(-26, seed * 2 % seed == 0 ? "" : b_2.t(68, "")), locations);

        seed = b_2.s();
        downloaded.put(b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(118, "")), Integer.parseInt(bookEntry.bookDate));
        seed = b_2.s();
        downloaded.put(b_2.t(45, seed * 5 % seed == 0 ? "" : StringDecoder.decode(121, "")), bookEntry.bookSeries);
        seed = b_2.s();
        String rightsKey = b_2.t(50, seed * 3 % seed != 0 ? StringDecoder.decode(32, "") : "");
        seed = b_2.s();
        // Stores a Boolean rather than the rights string: true only when bookRights equals the
        // decoded text. A null bookRights gives false.
        downloaded.put(rightsKey,
                b_2.t(2397, seed * 5 % seed != 0 ? StringDecoder.decode(12, "") : "").equals(bookEntry.bookRights));

        seed = b_2.s();
        downloaded.put(b_2.t(357, seed * 3 % seed != 0 ? b_2.t(6, "") : ""), bookEntry.bookToken);
        seed = b_2.s();
        downloaded.put(b_2.t(6, seed * 3 % seed != 0 ? b_2.t(100, "") : ""), bookEntry.bookProgressPercent);
        seed = b_2.s();
        downloaded.put(b_2.t(63, seed * 3 % seed == 0 ? "" : b_2.t(122, "")), bookEntry.bookSource);
        seed = b_2.s();
        downloaded.put(b_2.t(3355, seed * 2 % seed != 0 ? StringDecoder.decode(83, "") : ""), bookEntry.bookCategory);
        seed = b_2.s();
        downloaded.put(b_2.t(4, seed * 2 % seed != 0 ? StringDecoder.decode(40, "") : ""), bookEntry.bookTags);
        seed = b_2.s();
        downloaded.put(b_2.t(4, seed * 5 % seed != 0 ? b_2.t(105, "") : ""), bookEntry.bookNote);

        int retries = bookEntry.bookRetries;
        seed = b_2.s();
        b_2.t(2009, seed * 3 % seed == 0 ? "" : StringDecoder.decode(86, "")).equals(bookEntry.bookKey);

        seed = b_2.s();
        downloaded.put(b_2.t(99, seed * 3 % seed != 0 ? StringDecoder.decode(115, "") : ""), retries);
        seed = b_2.s();
        downloaded.put(b_2.t(6, seed * 3 % seed == 0 ? "" : StringDecoder.decode(18, "")), bookEntry.bookVersion);

        return downloaded;
    }

    /**
     * Maps the whole content behind the URI, from offset 0 to the channel size, as a read-only
     * buffer. Returns null when the resolver gives no descriptor or any IOException occurs. The
     * mapping remains usable after the stream and descriptor are closed by try-with-resources,
     * because a MappedByteBuffer stays valid until it is garbage-collected.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "", null)) {
            if (descriptor == null) {
                return null;
            }

            try (FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = stream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Compares the main Looper with the calling thread's Looper. A background thread with no
     * Looper gets null here, so it throws too.
     */
    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("");
        }
    }

    /**
     * Null-tolerant equality: two nulls are equal, and otherwise the result comes from the first
     * argument's equals.
     */
    public static boolean objectsEqual(Object object1, Object object2) {
        return (object1 == object2 || (object1 != null && object1.equals(object2)));
    }

    /**
     * Owns and always closes the resource stream; the output side is closed inside
     * copyStreamToFile. An unknown id makes openRawResource throw before any file is touched.
     */
    public static boolean copyRawResourceToFile(Resources resources, int resourceId, File targetFile) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(inputStream, targetFile);

        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1 and returns true. Any IOException from opening,
     * reading or writing returns false, and the target may then be left partly written. The input
     * stream is not closed here and stays the caller's to close.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File targetFile) {
        // Relaxes StrictMode so the disk write is allowed on the current thread. The previous
        // policy is kept so the finally block can restore it on both success and failure.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;

        try {
            // append is false, so an existing file is truncated and overwritten rather than
            // extended.
            outputStream = new FileOutputStream(targetFile, false);

            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            return true;

        } catch (IOException e) {
            int salt = StringDecoder.nextSalt();
            StringDecoder.decode(104, (salt * 5 % salt == 0) ? "" : StringDecoder.decode(82, ""));
            int salt2 = StringDecoder.nextSalt();
            StringDecoder.decode(861, (salt2 * 2 % salt2 != 0) ? StringDecoder.decode(112, "") : "");
            e.getMessage();
            return false;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * These flags and display sizes are plain non-volatile statics. A write on one thread has no
     * guaranteed visibility on another without outside synchronization.
     */
    public static boolean loggingEnabled;

    public static boolean cacheEnabled;

    public static int displayWidth;

    public static int displayHeight;

    /** Height of the system status bar in pixels, read by the flow reader at start. */
    public static int statusBarHeight;

    /**
     * Zero passes; only negative sizes throw.
     */
    public static void requireNonNegative(int size) {
        if (size < 0)
            throw new IllegalArgumentException();
    }

    /**
     * Builds a name from a prefix plus the process and thread ids, then tries numeric suffixes 0
     * to 99. createNewFile succeeds only when the file did not exist, so a concurrent caller
     * cannot receive the same file. Returns null when there is no cache dir or all 100 attempts
     * fail.
     */
    public static File createTempCacheFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null)
            return null;

        int seed = b_2.s();
        String prefix = b_2.t(4, seed * 2 % seed == 0 ? "" : StringDecoder.decode(66, ""))
                + android.os.Process.myPid() + "" + android.os.Process.myTid() + "";

        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile())
                    return file;

            } catch (IOException ignore) {
            }
        }

        return null;
    }

    /**
     * Reads four bytes at offset, least significant first, so the caller must ensure offset + 3 is
     * within the array. Example: bytes 01 02 03 04 give 0x04030201 = 67305985.
     */
    public static long readLittleEndianUnsignedInt(int offset, byte[] arr) {
        int i = ((arr[offset] & 0xFF) | ((arr[offset + 1] & 0xFF) << 8) | ((arr[offset + 2] & 0xFF) << 16) | ((arr[offset + 3] & 0xFF) << 24));
        // Masking widens without sign extension: bytes FF FF FF FF form int -1 but return
        // 4294967295.
        return i & 0xFFFFFFFFL;
    }

    /**
     * Writes the low 32 bits of l as four bytes, least significant first, and drops any higher
     * bits. Example: 0x04030201 becomes 01 02 03 04 at offset..offset+3.
     */
    public static void writeLittleEndianInt(long l, byte[] arr, int offset) {
        for (int i = 0; i < 4; i++) {
            arr[offset + i] = (byte)(l & 0xFFL);
            l >>= 8L;
        }
    }

    // Poly1305 tag of message; salt holds the 32-byte one-time key (r followed by s).
    public static byte[] computePoly1305(byte[] salt, byte[] message) {
        // Exactly 32 key bytes are required: 16 for r and 16 for s, which is read from offset 16
        // at the end.
        if (salt.length != 32) {
            throw new IllegalArgumentException("");
        }

        // Clamped r as five 26-bit limbs
        long r0 = readLittleEndianUnsignedInt(0, salt) & 0x3FFFFFFL;
        // Reading at offsets 0,3,6,9,12 with shifts 0,2,4,6,8 starts the limbs at bits
        // 0,26,52,78,104. The masks clear the bits Poly1305 clamps in r, which keeps the products
        // small enough for a long.
        long r1 = readLittleEndianUnsignedInt(3, salt) >> 2L & 0x3FFFF03L;
        long r2 = readLittleEndianUnsignedInt(6, salt) >> 4L & 0x3FFC0FFL;
        long r3 = readLittleEndianUnsignedInt(9, salt) >> 6L & 0x3F03FFFL;
        long r4 = readLittleEndianUnsignedInt(12, salt) >> 8L & 0xFFFFFL;

        // Because 2^130 is congruent to 5 modulo 2^130 - 5, product terms that reach past bit 130
        // fold back multiplied by 5. Precomputing r*5 does that fold inside the multiply.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;

        // 16 message bytes plus one byte for the pad bit, so block[16] maps to bit 128 of the
        // 130-bit number.
        byte[] block = new byte[17];
        long h1 = 0L;
        int i = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;

        // An empty message skips the loop, leaving h at zero, so the tag equals s.
        while (i < message.length) {
            int j = Math.min(16, message.length - i);
            System.arraycopy(message, i, block, 0, j);
            // Marks the end of the data with a 1 byte. For a full block this sets block[16]. For a
            // short final block of, say, 5 bytes, block[5] = 1 and the fill zeroes bytes 6..16,
            // clearing leftovers from the previous block.
            block[j] = 1;
            if (j != 16) {
                Arrays.fill(block, j + 1, block.length, (byte)0);
            }

            long a0 = h0 + (readLittleEndianUnsignedInt(0, block) & 0x3FFFFFFL);
            long a1 = h1 + (readLittleEndianUnsignedInt(3, block) >> 2L & 0x3FFFFFFL);
            long a2 = h2 + (readLittleEndianUnsignedInt(6, block) >> 4L & 0x3FFFFFFL);
            long a3 = h3 + (readLittleEndianUnsignedInt(9, block) >> 6L & 0x3FFFFFFL);
            // Limb 4 covers bits 104..129, so block[16] << 24 places the pad byte at bit 128.
            long a4 = h4 + (readLittleEndianUnsignedInt(12, block) >> 8L & 0x3FFFFFFL | block[16] << 24);

            // (h + block) * r, reduced modulo 2^130 - 5
            long d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            long d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 >> 26L);
            long d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 >> 26L);
            long d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 >> 26L);
            long d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 >> 26L);

            h4 = d4 & 0x3FFFFFFL;
            // The carry out of the top limb is multiplied by 5 and added to limb 0, which is the
            // same modular fold applied to the running sum.
            long carry = (d4 >> 26L) * 5L + (d0 & 0x3FFFFFFL);
            h1 = (d1 & 0x3FFFFFFL) + (carry >> 26L);
            i += 16;
            h2 = d2 & 0x3FFFFFFL;
            h3 = d3 & 0x3FFFFFFL;
            h0 = carry & 0x3FFFFFFL;
        }

        // Propagate the remaining carries
        long t2 = h2 + (h1 >> 26L);
        long f2 = t2 & 0x3FFFFFFL;
        long t3 = h3 + (t2 >> 26L);
        long f3 = t3 & 0x3FFFFFFL;
        long t4 = h4 + (t3 >> 26L);
        long f4 = t4 & 0x3FFFFFFL;
        long t0 = (t4 >> 26L) * 5L + h0;
        long f0 = t0 & 0x3FFFFFFL;
        long f1 = (h1 & 0x3FFFFFFL) + (t0 >> 26L);

        // g = h + 5 - 2^130; keep h when g is negative
        long g0 = f0 + 5L;
        long g1 = f1 + (g0 >> 26L);
        long g2 = f2 + (g1 >> 26L);
        long g3 = f3 + (g2 >> 26L);
        // 67108864 is 2^26, so subtracting it from the top limb subtracts 2^130. Together with the
        // +5 above, g is h minus (2^130 - 5).
        long g4 = f4 + (g3 >> 26L) - 67108864L;
        // Arithmetic shift of the sign bit gives all ones when g is negative (h is already below
        // the modulus) and zero otherwise. The masks then select h or g without branching.
        long keepH = g4 >> 63L;
        long keepG = ~keepH;
        long m1 = f1 & keepH | g1 & 0x3FFFFFFL & keepG;
        long m2 = f2 & keepH | g2 & 0x3FFFFFFL & keepG;
        long m3 = f3 & keepH | g3 & 0x3FFFFFFL & keepG;

        // Add s and pack into four 32-bit words
        long w0 = readLittleEndianUnsignedInt(16, salt) + ((f0 & keepH | g0 & 0x3FFFFFFL & keepG | m1 << 26L) & 0xFFFFFFFFL);
        long w1 = readLittleEndianUnsignedInt(20, salt) + ((m1 >> 6L | m2 << 20L) & 0xFFFFFFFFL) + (w0 >> 32L);
        long w2 = readLittleEndianUnsignedInt(24, salt) + ((m2 >> 12L | m3 << 14L) & 0xFFFFFFFFL) + (w1 >> 32L);
        // The final mask discards the carry out of the top word, so the tag is (h + s) mod 2^128.
        long w3 = readLittleEndianUnsignedInt(28, salt) + (((g4 & keepG | f4 & keepH) << 8L | m3 >> 18L) & 0xFFFFFFFFL) + (w2 >> 32L) & 0xFFFFFFFFL;

        // The 16-byte tag is written as four little-endian words.
        byte[] arrayOfByte2 = new byte[16];

        writeLittleEndianInt(w0 & 0xFFFFFFFFL, arrayOfByte2, 0);
        writeLittleEndianInt(w1 & 0xFFFFFFFFL, arrayOfByte2, 4);
        writeLittleEndianInt(w2 & 0xFFFFFFFFL, arrayOfByte2, 8);
        writeLittleEndianInt(w3, arrayOfByte2, 12);

        return arrayOfByte2;
    }

    /**
     * Decodes only the first length bytes, but reads EXIF data from the whole src array. A decode
     * failure throws IllegalStateException; Exif read failures surface as IOException.
     */
    public static Bitmap decodeRotatedBitmap(byte[] src, int length, BitmapFactory.Options options) throws IOException {
        int rotation = 0;
        Bitmap localBitmap = BitmapFactory.decodeByteArray(src, 0, length, options);
        if (localBitmap == null) {
            int salt = StringDecoder.nextSalt();
            String message = StringDecoder.decode(6, salt * 5 % salt == 0 ? "" : b_2.t(119, ""));
            throw new IllegalStateException(message);
        }

        ExifInterface reader;
        try (InputStream is = new ByteArrayInputStream(src)) {
            reader = new ExifInterface(is);
        }

        int seed = b_2.s();
        // Missing attributes default to ORIENTATION_NORMAL, which falls to the default case and
        // leaves the bitmap unrotated. Values 4, 5 and 7 share the rotations of 3, 8 and 6.
        switch (reader.getAttributeInt(b_2.t(-23, seed * 3 % seed == 0 ? "" : b_2.t(117, "")), ExifInterface.ORIENTATION_NORMAL)) {
            case 3:
            case 4:
                rotation = 180;
                break;
            case 5:
            case 8:
                rotation = 270;
                break;
            case 6:
            case 7:
                rotation = 90;
                break;
            default:
                break;
        }

        if (0 != rotation) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // Returns a new rotated bitmap. For 90 or 270 degrees its width and height are swapped
            // relative to the decoded one.
            localBitmap = Bitmap.createBitmap(localBitmap, 0, 0, localBitmap.getWidth(), localBitmap.getHeight(), matrix, false);
        }
        return localBitmap;
    }

    /**
     * Returns the MAC of the combined strings as uppercase hex, or an empty string if any step
     * throws.
     */
    public static String hmacHex(String password, String salt) {
        int size1 = password.length();
        int size2 = salt.length();

        // One extra slot is left as a zero char after the copied text, and trim removes it.
        char[] arrayPass = new char[size1 + size2 + 1];
        char[] arraySalt = new char[arrayPass.length];

        // key = password + salt, data = salt + password
        System.arraycopy(salt.toCharArray(), 0, arraySalt, 0, size2);
        System.arraycopy(password.toCharArray(), 0, arraySalt, size2, size1);

        System.arraycopy(password.toCharArray(), 0, arrayPass, 0, size1);
        System.arraycopy(salt.toCharArray(), 0, arrayPass, size1, size2);

        // trim also strips any leading or trailing whitespace or control characters from the
        // joined inputs, so those never reach the key or data. getBytes then uses the platform
        // default charset.
        password = (new String(arrayPass)).trim();
        salt = (new String(arraySalt)).trim();
        String hex = "";

        try {
            Mac mac = Mac.getInstance("");
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "");
            mac.init(key);

            byte[] result = mac.doFinal(salt.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // Each byte is masked to 0..255 and zero-padded to two digits. For example, 0x0A
                // gives "a", padded to "0a" and later uppercased to "0A".
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1)
                    sb.append('0');
                sb.append(s);
            }

            hex = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            hex = "";
        }

        return hex.toUpperCase();
    }

    /**
     * decodeFile returns null when the built path cannot be read or decoded as an image.
     */
    public static Bitmap decodeBitmapFromPath(String path, String suffix) {
        StringBuilder sb = StringUtils.wrap(path, "");
        sb.append(suffix.substring(0, suffix.indexOf("")));
        sb.append("");

        path = sb.toString();
        return BitmapFactory.decodeFile(path);
    }

    /**
     * With no parent, a single key returns the map's own group instance, and several keys return a
     * fresh group merged from each lookup. With a parent, every looked-up group is merged into it
     * in place and the same parent is returned. A null parent with null or empty keys yields null.
     */
    public static NodeGroup combineNodes(NodeGroup parentNode, String[] keys, Map nodeMap) {
        if (parentNode == null) {
            if (keys == null) {
                return null;
            }

            if (keys.length == 1) {
                // No copy is made, so later merges into the returned group change the entry held
                // in nodeMap.
                parentNode = (NodeGroup)nodeMap.get(keys[0]);
            }
            else if (keys.length > 1) {
                NodeGroup merged = new NodeGroup();
                for (String key : keys) {
                    merged.merge((NodeGroup)nodeMap.get(key));
                }
                return merged;
            }
        }
        else if (keys != null && keys.length == 1) {
            parentNode.merge((NodeGroup)nodeMap.get(keys[0]));
        }
        else if (keys != null && keys.length > 1) {
            for (String key : keys) {
                parentNode.merge((NodeGroup)nodeMap.get(key));
            }
        }
        return parentNode;
    }
}
