package util;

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
    public static int appendText(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Puts the hidden string text (as given) under extension; returns the fixed non-zero seed. */
    @SuppressWarnings("unchecked")
    public static int putDecoded(String text, int key, java.util.Map types, String extension) {
        types.put(extension, text);
        return 1;
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String appendToString(int key, String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String appendAndBuild(int key, String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then the number; returns the fixed non-zero seed. */
    public static int appendNumber(int key, String text, StringBuilder builder, int value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Linear step from base by fraction of (to - from): (to - from) * fraction + base. */
    public static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }

    /** Appends the hidden string text and then value; returns the fixed non-zero seed. */
    public static int appendMessage(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String buildMessage(String text, int key, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the status's stored value; returns the fixed seed. */
    public static int appendStatus(com.ralrelix.domain.DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }

    /** Reads the text of the column named name (a hidden string, as given) in the cursor's current row. */
    public static String readColumn(String name, int key, android.database.Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    /** Reads the text of the column named name (a hidden string, as given) in the cursor's current row. */
    public static String readColumnString(int key, String name, android.database.Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    /** A new builder holding first, second and third. */
    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Checks that a value the caller goes on to use is there: NullPointerException when it is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Fails with the value that a failed step handed on. */
    public static void fail(Object value) {
        throw new IllegalStateException(String.valueOf(value));
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String buildPath(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
