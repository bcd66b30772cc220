/*
 * Pairs a short offset with a ShortPair2 box, both starting at zero.
 */
package font;

public final class ChunkCursor {
    public final ShortPair2 box;
    public short offset;

    public ChunkCursor(){
        offset = 0;
        box = new ShortPair2();
        box.first = 0;
    }
}
