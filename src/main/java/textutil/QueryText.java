package textutil;

/**
 * SQL-building helper: appends the hidden string text as given (decoding nothing) and returns the
 * statement built so far.
 */
public final class QueryText {

    private QueryText() {
    }

    public static String build(int key, String text, StringBuilder builder) {
        return builder.append(text).toString();
    }
}
