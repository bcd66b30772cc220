package concat;

/**
 * String joining helpers of the shelf's export and storage code.
 */
public final class StringConcat {

    private StringConcat() {
    }

    /** first, then separator, then second. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** A builder holding head, middle and tail, for further appends. */
    public static StringBuilder startWith(String head, String middle, String tail) {
        return new StringBuilder(head).append(middle).append(tail);
    }

    /** Appends both parts to builder and returns its text. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
        return builder.toString();
    }
}
