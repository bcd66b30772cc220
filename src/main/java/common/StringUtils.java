package common;

/**
 * String-building helpers for hidden strings: each hands its string arguments on as given,
 * decoding nothing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** A new builder holding first followed by second. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Appends the two parts and returns the builder's text. */
    public static String appendString(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** Appends the three parts and returns the builder's text. */
    public static String appendStrings(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinPaths(String first, String second) {
        if (first.endsWith("/") || second.startsWith("/")) {
            return first + second;
        }
        return first + "/" + second;
    }

    public static StringBuilder wrap(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Appends text (the hidden string, as given) and then value; returns the decoder's fixed seed. */
    public static int appendParts(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }
}
