package app.colors;

/**
 * String-building helper for hidden strings: appends its string argument to the builder as given
 * (decoding nothing; the int is the decoder key and is not used) and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String build(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String buildMessage(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String finishPayload(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
