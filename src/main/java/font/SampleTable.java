/*
 * Plain holder pairing a byte array with a short count.
 */
package font;

public final class SampleTable {
    public byte[] data;
    public short count;
}
