package strutil;

/**
 * String-building helpers for hidden strings: each hands its string arguments on as given,
 * decoding nothing; an int result is the hidden-string decoder's fixed non-zero seed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends text and then the hidden string suffix, and returns the builder's text. */
    public static String appendAndBuild(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    /** Appends the hidden string text and then the number, and returns the builder's text. */
    public static String appendIntAndBuild(int value, String text, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then the number; returns the seed. */
    public static int appendDecoded(String text, int key, StringBuilder builder, int value) {
        builder.append(text).append(value);
        return 1;
    }
}
