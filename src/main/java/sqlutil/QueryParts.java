package sqlutil;

import com.ralrelix.domain.DeviceStatus;

/**
 * SQL-building helper: appends a status value to the statement being built and returns the
 * hidden-string decoder's fixed non-zero seed, so the callers' {@code x * k % x} tests run as written.
 */
public final class QueryParts {

    private QueryParts() {
    }

    public static int appendStatus(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }
}
