package helpers;

/**
 * String-building helpers for hidden strings: each hands its string arguments on as given,
 * decoding nothing; an int result is the hidden-string decoder's fixed non-zero seed.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the hidden string text and then value; returns the seed. */
    public static int appendWithSeed(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }
}
