/*
 * Holds chunk flags and a ShortPair2 box whose first value starts at zero.
 */
package font;

public final class ChunkState {
    public short flags = 0;
    public final ShortPair2 box;

    public ChunkState() {
        ShortPair2 pair = new ShortPair2();
        pair.first = 0;
        box = pair;
    }
}
