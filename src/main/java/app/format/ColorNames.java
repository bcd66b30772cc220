package app.format;

/**
 * String-building helpers for hidden strings: each appends its hidden string argument as given (decoding nothing)
 * to the builder and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String decodeWith(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendDecoded(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
