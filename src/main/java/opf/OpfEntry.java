package opf;

/**
 * A page of a page book that carries notes: its index in the spine, its page id (file path) and
 * whether a text memo is attached besides the ink.
 */
public final class OpfEntry {
    public final int index;
    public final String path;
    public final boolean hasMemo;

    public OpfEntry(int index, String path, boolean hasMemo) {
        this.index = index;
        this.path = path;
        this.hasMemo = hasMemo;
    }
}
