package text;

/**
 * String-building helpers for hidden strings: each appends its arguments as given (decoding nothing). Methods
 * returning an int return the hidden-string decoder's fixed non-zero seed, so the callers' {@code x * k % x}
 * tests run as written.
 */
public final class TextJoin {

    private TextJoin() {
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int appendDecodedWithSeed(String text, int key, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends value and then the (hidden) separator; returns the builder's text. */
    public static String join(StringBuilder builder, String value, String separator) {
        return builder.append(value).append(separator).toString();
    }
}
