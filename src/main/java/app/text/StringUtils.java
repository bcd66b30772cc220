package app.text;

/**
 * String-building helpers. Hidden-string parameters are used as given (decoding nothing; the int is the
 * decoder key and is not used); methods returning an int return the hidden-string decoder's fixed non-zero
 * seed, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the two parts to the builder and returns its text. */
    public static String appendToString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** A new builder holding first and second. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int append(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int append(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String build(String text, int key, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String build(int key, String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int buildKey(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int appendEncoded(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then the number; returns the fixed seed. */
    public static int appendTo(String text, int key, StringBuilder builder, int value) {
        builder.append(text).append(value);
        return 1;
    }
}
