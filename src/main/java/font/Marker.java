/*
 * Mutable holder for a single byte type value, initially zero.
 */
package font;

public final class Marker {
    public byte type;
}
