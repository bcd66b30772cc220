package textutil;

import com.ralrelix.domain.DeviceStatus;

/**
 * String-building helpers. appendSeed appends a value and returns the hidden-string decoder's fixed
 * non-zero seed, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the three parts to the builder and returns its text. */
    public static String concat(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
        return builder.toString();
    }

    /** Appends the status's stored value; returns the fixed non-zero seed. */
    public static int appendSeed(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }
}
