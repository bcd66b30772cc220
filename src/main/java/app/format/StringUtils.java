package app.format;

import com.ralrelix.domain.DeviceStatus;

/**
 * String-building helper for SQL text around hidden strings. Returns the hidden-string decoder's fixed non-zero
 * seed, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Appends the status's stored value; returns the fixed seed. */
    public static int appendStatus(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }
}
