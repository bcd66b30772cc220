package app.util;

/**
 * String-building helpers for hidden strings: each hands its string arguments on as given,
 * decoding nothing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Appends text (the hidden string, as given; the int is the decoder key and is not used) and
     * then value to the builder; returns the hidden-string decoder's fixed non-zero seed, so the
     * callers' {@code x * k % x} tests run as written.
     */
    public static int appendPart(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Linear step from base by fraction of (to - from): (to - from) * fraction + base. */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /** Appends the two parts and returns the builder's text. */
    public static String appendTo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /** The three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the hidden string text and then the line to the builder and warns of it (key not used). */
    public static void logLine(int key, String text, StringBuilder builder, String line) {
        app.text.TagLogger.warn(builder.append(text).append(line).toString());
    }
}
