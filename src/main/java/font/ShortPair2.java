/*
 * Mutable holder for short values (first, and a major/minor version pair), starting at zero.
 */
package font;

public final class ShortPair2 {
    public short first;
    public short major;
    public short minor;
}
