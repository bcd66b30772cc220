package text;

/**
 * String-building helpers for hidden strings: each method appends its hidden string argument to the builder as
 * given (decoding nothing; the int is the decoder key and is not used) and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String complete(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String complete(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String finish(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendAndBuild(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendAndBuild(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendAtAndBuild(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String build(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String assemble(String text, int key, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
