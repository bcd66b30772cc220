package strings;

/**
 * String-building helper for hidden strings: appends its hidden string argument as given (decoding nothing) to
 * the builder and returns the builder's text.
 */
public final class StringAppender {

    private StringAppender() {
    }

    public static String appendDecoded(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
