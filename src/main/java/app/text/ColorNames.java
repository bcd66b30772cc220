package app.text;

/**
 * String-building helper for hidden strings: appends its hidden string argument as given (decoding nothing) to
 * the builder and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String buildQuery(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
