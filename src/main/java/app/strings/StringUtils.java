package app.strings;

import com.ralrelix.domain.DeviceStatus;

/**
 * String-building helper for hidden strings, outlined from the callers: decodes nothing.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Appends the status's stored value to the builder; returns the hidden-string decoder's fixed
     * non-zero seed, so the callers' {@code x * k % x} tests run as written.
     */
    public static int appendEnum(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }
}
