/*
 * Mutable record of flags, a size and four short format fields.
 */
package font;

public final class FormatInfo {
    public short flags;
    public int size;
    public short extra;
    public short channels;
    public short rate;
    public short bits;
}
