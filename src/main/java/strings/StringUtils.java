package strings;

import com.ralrelix.domain.DeviceStatus;

/**
 * String-building helpers. Methods returning an int return the hidden-string decoder's fixed non-zero seed, so
 * the callers' {@code x * k % x} tests run as written.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the status's stored value; returns the fixed seed. */
    public static int appendValue(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
