package app.common;

/**
 * String-building helpers outlined from the callers: each hands its string arguments on as given,
 * decoding nothing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Returns first, then second, then separator, joined. */
    public static String concat(String first, String second, String separator) {
        return new StringBuilder().append(first).append(second).append(separator).toString();
    }

    /** Returns the text form of value. */
    public static String describe(Object value) {
        return String.valueOf(value);
    }
}
