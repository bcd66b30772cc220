/*
 * Null checks for values the code relies on: a null value throws NullPointerException naming the
 * expression it came from.
 */
package app.collect;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void check(Object value, String expression) {
        checkNotNull(value, expression);
    }
}
