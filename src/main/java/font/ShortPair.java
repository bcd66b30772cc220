/*
 * Mutable holder for a short width and height, both starting at zero.
 */
package font;

public final class ShortPair {
    public short width;
    public short height;
}
