package format;

/**
 * String-building helper for hidden strings: each method appends its string argument to the builder as
 * given (decoding nothing; the int is the decoder key and is not used) and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String build(String text, int key, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    public static String buildKey(String text, int key, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    public static String buildMessage(int key, String text, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    public static String decode(int key, String text, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }
}
