/*
 * Immutable pair of a timestamp and a flag; UNSET uses Long.MIN_VALUE + 1 with the flag false.
 */
package app.extractor;

public final class TimestampOffset {
    public static final TimestampOffset UNSET = new TimestampOffset(-9223372036854775807L, false);
    public final boolean flag;
    public final long timestamp;

    public TimestampOffset(long timestamp, boolean flag) {
        this.timestamp = timestamp;
        this.flag = flag;
    }
}
