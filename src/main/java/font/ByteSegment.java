/*
 * A tagged byte run read from a table: first is the tag, second the length, data the bytes.
 */
package font;

public final class ByteSegment {
    public short first;
    public short second;
    public byte[] data;
}
