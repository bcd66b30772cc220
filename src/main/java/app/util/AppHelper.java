/*
 * Combines an abstract set of view-drag callbacks with static helpers for tracing, byte
 * encryption, the encrypted password preference, display orientation, file deletion, reflective
 * construction, EPUB-style zip extraction and span handling. isTraceEnabled caches its reflective
 * Trace handle in two static fields that later calls reuse. extractZipWithCharset reads the
 * archive twice: the first pass guesses the charset of the entry names and the second pass reopens
 * the archive with that charset and writes the files. Each path it writes is first checked by
 * isWithinPath, and the directories it creates get a .nomedia marker.
 */
package app.util;



import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.mozilla.universalchardet.UniversalDetector;

import codec.Base64Util;
import com.google.android.play.core.appupdate.b_2;

public abstract class AppHelper {

    /** Encrypted preferences file holding the 18+ restriction password. */
    public static final String ENABLE_18_PWD_PREFS = "ENABLE_18_PWD_NAME";

    /**
     * Filled by the reflective fallback in isTraceEnabled; once it is non-null, later calls skip
     * the direct Trace.isEnabled attempt and invoke this handle.
     */
    public static Method isTagEnabledMethod;
    /**
     * Value of Trace.TRACE_TAG_APP, read together with isTagEnabledMethod and passed as the
     * argument on each invocation.
     */
    public static long traceTagApp;

    /**
     * Subclasses decide whether the given view may be captured for dragging.
     */
    public abstract boolean tryCaptureView(View v, int i);
    public abstract void onViewPositionChanged(View view, int left, int top);
    /**
     * Returns the horizontal position to apply, given the proposed position and the delta of the
     * move.
     */
    public abstract int clampViewPositionHorizontal(View v, int position, int delta);
    public abstract int clampViewPositionVertical(View v, int position, int delta);
    public abstract void reportError(Throwable t);
    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    /**
     * Hooks with empty bodies, so subclasses override only the ones they need.
     */
    public void onEdgeStateChanged(int state) {
    }

    public void onDragStateChanged(View view, int state) {
    }

    /**
     * Defaults to 0; subclasses override this to choose another mode.
     */
    public int getDragMode() {
        return 0;
    }

    /**
     * A zero range is the default for every view.
     */
    public int getViewDragRange(View view) {
        return 0;
    }

    /**
     * Calls Trace.isEnabled directly while no cached handle exists. If that call raises
     * NoSuchMethodError or NoClassDefFoundError, it falls back to reflection on
     * Trace.isTagEnabled(TRACE_TAG_APP). An exception thrown inside the invoked method propagates
     * unchecked, and any other reflection failure yields false.
     */
    public static boolean isTraceEnabled() {
        boolean result = false;
        try {
            if (isTagEnabledMethod == null) {
                // On success this returns at once, so the reflective block runs only after one of
                // the two errors below, or when a handle is already cached.
                return android.os.Trace.isEnabled();
            }
        } catch (NoSuchMethodError nsme) {
        } catch (NoClassDefFoundError ncdfe) {
        }
        try {
            if (isTagEnabledMethod == null) {
                Field traceTagField = android.os.Trace.class.getField("TRACE_TAG_APP");
                traceTagApp = traceTagField.getLong(null);
                Class<?>[] classArray = {Long.TYPE};
                isTagEnabledMethod = android.os.Trace.class.getMethod("isTagEnabled", classArray);
            }
            Boolean result2 = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
            return result2;
        } catch (Exception e) {
            Throwable cause = e.getCause();
            // Only failures raised inside isTagEnabled itself escape: a RuntimeException cause is
            // rethrown as it is, and any other cause is wrapped.
            if (e instanceof InvocationTargetException) {
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
            return result;
        }
    }

    /**
     * Returns null for null input, for a null cipher name, or when the cipher lookup, init or
     * doFinal throws; those exceptions are only printed.
     */
    public static byte[] decryptBytes(byte[] data) {
        byte[] decryptedBytes = null;
        if (data == null) {
            return null;
        }
        byte[] key = {};
        int seed = b_2.s();
        String strCipher = b_2.t(3, seed * 4 % seed != 0 ? b_2.t(79, "") : "");
        if (strCipher != null) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(strCipher);
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }
            if (cipher != null) {
                try {
                    // Mode 2 is Cipher.DECRYPT_MODE; the same name serves as both the
                    // transformation and the key algorithm.
                    cipher.init(2, new SecretKeySpec(key, strCipher));
                    // Input is passed through Base64Util.decode before decryption, whereas
                    // encryptBytes returns the doFinal output directly.
                    decryptedBytes = cipher.doFinal(Base64Util.decode(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return decryptedBytes;
    }

    /**
     * Returns "" when no password was ever saved and null when the encrypted preferences cannot be
     * created or read. The master key comes from the Android keystore.
     */
    public static String getEnablePassword(Context context) {
        String pwd = null;
        try {
            return EncryptedSharedPreferences.create(ENABLE_18_PWD_PREFS, MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).getString("ENABLE_18_PWD_KEY", "");
        } catch (Exception e) {
            e.printStackTrace();
            return pwd;
        }
    }

    public static boolean isEnable18Enabled(Context context) {
        // Plain, unencrypted preferences (mode 0 is MODE_PRIVATE); false when the flag was never
        // stored.
        return context.getSharedPreferences("ENABLE_18_NAME", 0).getBoolean("ENABLE_18_KEY", false);
    }

    public static void saveEnablePassword(Context context, String pwd) {
        try {
            // File name, master key and both encryption schemes must match getEnablePassword, or
            // the reader cannot decrypt the entry.
            SharedPreferences.Editor editor = EncryptedSharedPreferences.create(ENABLE_18_PWD_PREFS, MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM).edit();
            editor.putString("ENABLE_18_PWD_KEY", pwd);
            // apply writes asynchronously; a failure in create or edit is only printed, and
            // nothing is stored.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 3 for a square display, 1 when it is taller than wide and 2 otherwise; for example,
     * 1080x1920 gives 1 and 1920x1080 gives 2.
     */
    public static int getDisplayOrientation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        if (display.getWidth() == display.getHeight()){
            return 3;
        }
        if (display.getWidth() < display.getHeight()){
            return 1;
        }
        return 2;
    }

    /**
     * Mirror of decryptBytes with the name taken from StringDecoder; returns raw ciphertext, or
     * null on null input or any cipher failure.
     */
    public static byte[] encryptBytes(byte[] data) {
        byte[] encrytedBytes = null;
        if (data == null) {
            return null;
        }
        byte[] key = {};
        int seed = StringDecoder.key();
        String strCipher = StringDecoder.decode(166, seed * 5 % seed != 0 ? b_2.t(115, "") : "");
        if (strCipher != null) {
            Cipher cipher;
            try {
                cipher = Cipher.getInstance(strCipher);
            } catch (Exception e) {
                e.printStackTrace();
                cipher = null;
            }
            if (cipher != null) {
                try {
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, strCipher));
                    encrytedBytes = cipher.doFinal(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return encrytedBytes;
    }

    /**
     * Deletes depth-first so that each directory is emptied before its own delete, because
     * File.delete fails on a non-empty directory. For a plain file listFiles returns null, so only
     * the final delete runs; delete results are ignored.
     */
    public static void deleteRecursively(File f) {
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (int index = 0; index < files.length; index++) {
                    if (files[index].isDirectory()) {
                        deleteRecursively(files[index]);
                    } else {
                        files[index].delete();
                        Objects.toString(files[index]);
                    }
                }
            }
        }
        f.delete();
    }

    /**
     * A missing class becomes IllegalArgumentException, and a failing no-arg constructor goes
     * through throwReflectionError. Even after a successful construction the method throws a
     * RuntimeException carrying the instance, so it never returns normally.
     */
    public static void instantiateByName(String name) {
        Object instance;
        Class<?> fragmentClass;
        try {
            fragmentClass = Class.forName(name);
        } catch (ClassNotFoundException e) {
            int key = b_2.s();
            throw new IllegalArgumentException(b_2.t(26, key * 3 % key != 0 ? b_2.t(44, "") : ""), e);
        }
        try {
            instance = fragmentClass.getDeclaredConstructor().newInstance();
        } catch (IllegalAccessException e) {
            throwReflectionError(fragmentClass, e);
            throw null;
        } catch (InstantiationException e2) {
            throwReflectionError(fragmentClass, e2);
            throw null;
        } catch (NoSuchMethodException e3) {
            throwReflectionError(fragmentClass, e3);
            throw null;
        } catch (InvocationTargetException e4) {
            throwReflectionError(fragmentClass, e4);
            throw null;
        }
        int seed = b_2.s();
        throw new RuntimeException(b_2.t(4, seed * 4 % seed != 0 ? b_2.t(32, "") : "") + instance);
    }

    /**
     * Always throws; the message ends with the class and the reflective exception is kept as the
     * cause.
     */
    public static void throwReflectionError(Class fragmentClass, ReflectiveOperationException e) {
        int seed = b_2.s();
        throw new RuntimeException(b_2.t(-65, seed * 5 % seed == 0 ? "" : StringDecoder.decode(111, "")) + fragmentClass, e);
    }

    /**
     * Returns silently when the source does not exist. Synchronized on the class, so two
     * extractions never run at once.
     */
    public static synchronized void extractZipWithCharset(String fullName, String newPath) throws IOException {
        File file = new File(fullName);
        if (!file.exists()) return;
        UniversalDetector detector = new UniversalDetector(null);
        ZipFile zip = new ZipFile(file);
        Enumeration<ZipEntry> zipEntries = zip.getEntries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry tmpZipEntry = zipEntries.nextElement();
            if (tmpZipEntry.isDirectory()) continue;
            String zipEntryName = tmpZipEntry.getName();
            // Only entry names are fed to the detector, since the guessed charset is used solely
            // to decode names in the second pass.
            detector.handleData(zipEntryName.getBytes(), 0, zipEntryName.getBytes().length);
        }
        detector.dataEnd();
        zip.close();
        String encode = detector.getDetectedCharset();
        if (encode == null) {
            //if the detector doesn't detect some other encoding, so we will consider this case is
            //the UTF-8 code
            encode = "UTF-8";
        }
        // Reopened with the detected charset so that non-ASCII entry names decode correctly.
        zip = new ZipFile(file, encode);
        zipEntries = zip.getEntries();
        while (zipEntries.hasMoreElements()) {
            ZipEntry tmpZipEntry = zipEntries.nextElement();
            if (tmpZipEntry.isDirectory()) {

                String name = tmpZipEntry.getName();
                //strip the trailing separator of the directory entry
                name = name.substring(0, name.length() - 1);
                // Backslash separators are normalised to '/' before the path is built.
                name = name.replace('\\', '/');
                // newPath is concatenated directly, so it must end with a separator; for example
                // "/books/x/" + "OEBPS" gives "/books/x/OEBPS".
                File folder = new File(newPath + "" + name);
                // Entries that resolve outside newPath, such as "../evil", are skipped.
                if (!isWithinPath(newPath, folder)) {
                    continue;
                }
                // Directory names containing a dot, and the name mimetype, are not created; each
                // directory that is created gets a .nomedia marker.
                if (folder.getName().indexOf('.') < 0) {
                    if (!folder.getName().equals("mimetype")) {
                        folder.mkdir();
                        AppHelper.createNoMediaFile(folder.getPath());
                    }
                }
            } else {
                String name = tmpZipEntry.getName();
                // Any entry whose name contains either substring is not written.
                if (name.contains("container.xml") || name.contains("content.opf")) {
                    //do nothing
                } else {
                    name = name.replace('\\', '/');
                    File file1 = new File(newPath + "" + name);
                    if (!isWithinPath(newPath, file1)) {
                        continue;
                    }
                    // Parents are created here because directory entries may be absent from the
                    // archive or may have been skipped above.
                    mkdirsExcludingMimetype(file1.getParentFile());
                    file1.createNewFile();
                    InputStream in = zip.getInputStream(tmpZipEntry);
                    FileOutputStream out = new FileOutputStream(file1);

                    // Copies in 100 KB chunks until read returns -1.
                    byte[] buffer = new byte[102400];
                    while (true) {
                        int len = in.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    out.close();
                }
            }
        }
        zip.close();
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test, and an empty base
     * means the current directory. With a trailing separator the target must lie strictly inside
     * the base; without one, the base itself also passes. For example, base "/a/b" rejects
     * "/a/bc/x" because the prefix tested is "/a/b/".
     */
    private static boolean isWithinPath(String base, File target) throws IOException {
        String basePath = new File(base.isEmpty() ? "." : base).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (base.isEmpty() || base.endsWith("/") || base.endsWith(File.separator)) {
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        }
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }

    /**
     * The marker name is formed by appending ".nomedia" to the path as given; it is created only
     * if absent, and exceptions are swallowed.
     */
    public static void createNoMediaFile(String path) {
        try {
            if (!path.substring(path.length() - 1).equals("")) {
                path += "";
            }
            File f = new File(path + ".nomedia");
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Recurses up to the nearest existing ancestor, then creates the missing directories top-down,
     * giving each new one a .nomedia marker.
     */
    public static void mkdirsNoMedia(File f) {
        if (f.exists()) {
            return;
        }
        mkdirsNoMedia(f.getParentFile());
        f.mkdir();
        createNoMediaFile(f.getPath());
    }

    public static void mkdirsExcludingMimetype(File f) {
        if (f.exists()) {
            return;
        }
        mkdirsExcludingMimetype(f.getParentFile());
        // Still recurses into the parents, but a directory named mimetype is neither created nor
        // marked.
        if (!f.getName().equals("mimetype")) {
            f.mkdir();
            createNoMediaFile(f.getPath());
        }
    }

    /**
     * Removes spans of the same class that have exactly this range and flag 33
     * (SPAN_EXCLUSIVE_EXCLUSIVE) before setting the new span, so repeated calls do not stack
     * duplicates.
     */
    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object span, int start, int end) {
        Object[] existingSpans = spannableStringBuilder.getSpans(start, end, span.getClass());
        for (Object existingSpan : existingSpans) {
            if (spannableStringBuilder.getSpanStart(existingSpan) == start && spannableStringBuilder.getSpanEnd(existingSpan) == end && spannableStringBuilder.getSpanFlags(existingSpan) == 33) {
                spannableStringBuilder.removeSpan(existingSpan);
            }
        }
        spannableStringBuilder.setSpan(span, start, end, 33);
    }

    public static int clamp(int value, int min, int max) {
        // For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; min is tested
        // first, so it wins when min > max.
        return value < min ? min : value > max ? max : value;
    }

}
