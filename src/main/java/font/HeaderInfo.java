/*
 * Mutable header record: a version, five byte flags, a timescale and a duration.
 */
package font;

public final class HeaderInfo {
    public short version;
    public byte flagsA;
    public byte flagsB;
    public byte flagsC;
    public byte flagsD;
    public byte flagsE;
    public int timescale;
    public int duration;
}
