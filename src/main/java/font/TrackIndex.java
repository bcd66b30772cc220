/*
 * Bundles a version, a CodecFactory, a ByteSegment of offsets, a ShortPair2 of dims and many
 * ShortValue fields. None is set here, so all start as null or zero.
 */
package font;

public final class TrackIndex {
    public short version;
    public CodecFactory codecFactory;
    public ByteSegment offsets;
    public ShortValue timestampCursor;
    public ShortValue keys;
    public ShortValue trailing;
    public ShortValue extras;
    public ShortValue deps;
    public ShortValue padding;
    public ShortValue degradation;
    public ShortValue priority;
    public ShortValue shadow;
    public ShortValue sync;
    public ShortValue tail;
    public ShortPair2 dims;
    public ShortValue chunks;
}
