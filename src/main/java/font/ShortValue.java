/*
 * Mutable holder for one short value (a field length or count read from a table), starting at zero.
 */
package font;

public final class ShortValue {
    public short value;
}
