package helpers;

import java.util.Map;

/**
 * String-building helpers for hidden strings: each hands its string arguments on as given,
 * decoding nothing; an int result is the hidden-string decoder's fixed non-zero seed, so the
 * callers' {@code x * k % x} tests run as written.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /** Puts the hidden string text (a MIME type, as given) under extension; returns the seed. */
    @SuppressWarnings("unchecked")
    public static int putDecoded(int key, String text, Map map, String extension) {
        map.put(extension, text);
        return 1;
    }

    /** Appends the hidden string text and then value; returns the seed. */
    public static int appendDecoded(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then detail, and returns the builder's text. */
    public static String buildDecoded(int key, String text, StringBuilder builder, String detail) {
        return builder.append(text).append(detail).toString();
    }

    /** Hands the looked-up handler back unchanged (the servers register none). */
    public static Object inspect(Object handler) {
        return handler;
    }
}
