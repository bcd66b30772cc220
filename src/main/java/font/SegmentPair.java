/*
 * Two tagged byte runs read one after the other (PairedFieldReader fills both).
 */
package font;

public final class SegmentPair {
    public final ByteSegment first = new ByteSegment();
    public final ByteSegment second = new ByteSegment();
}
