package app.text;

/**
 * String-building helper for hidden strings: appends its hidden string argument as given (decoding nothing;
 * the int is the decoder key and is not used) to the builder and returns the builder's text.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String finish(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String finishCoded(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
