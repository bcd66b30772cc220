/*
 * Mutable pair of a byte kind and a short index; ParseStack keeps one.
 */
package font;

public final class IndexedByte {
    public byte kind;
    public short index;
}
