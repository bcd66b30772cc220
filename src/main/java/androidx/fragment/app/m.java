package androidx.fragment.app;

import java.io.File;
import java.util.Map;

/**
 * The app's own small helpers that sit under this library package name (not part of androidx.fragment).
 * Hidden-string methods decode nothing: they use their string argument as given, and those returning a
 * seed return a fixed non-zero number so that the callers' {@code x * k % x} tests run as written.
 */
public final class m {

    private m() {
    }

    /** A new builder holding text. */
    public static StringBuilder r(String text) {
        return new StringBuilder(text);
    }

    /** A new builder holding the hidden string text (key not used). */
    public static StringBuilder p(int key, String text) {
        return new StringBuilder(text);
    }

    /** A new builder holding the hidden string text (key not used). */
    public static StringBuilder s(String text, int key) {
        return new StringBuilder(text);
    }

    /** True when a file exists at path. */
    public static boolean x(String path) {
        return path != null && new File(path).exists();
    }

    /** Current time in whole units of the given number of milliseconds (1000: seconds). */
    public static long f(long unitMillis) {
        return System.currentTimeMillis() / unitMillis;
    }

    /** Puts the MIME type mimeType (hidden string, key not used) under extension; returns the fixed seed. */
    @SuppressWarnings("unchecked")
    public static int z(int key, String mimeType, Map types, String extension) {
        types.put(extension, mimeType);
        return 1;
    }

    /** A new transaction of the fragment manager. */
    public static FragmentTransaction g(FragmentManager manager, FragmentManager same) {
        return manager.beginTransaction();
    }

    /** Null check of value. */
    public static void v(Object value) {
        value.getClass();
    }

    /** Puts the MIME type mimeType (hidden string, key not used) under extension; returns the fixed seed. */
    @SuppressWarnings("unchecked")
    public static int d(int key, String mimeType, Map types, String extension) {
        types.put(extension, mimeType);
        return 1;
    }

    /** Appends the hidden string text and then the number, and returns the builder's text (key not used). */
    public static String j(int key, String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }
}
