package app.range;

import java.util.Arrays;

/** Result of an index search: the zero-based pages found, in ascending order. */
public final class IndexRange {
    public final int[] hits;

    /** Keeps the first count values of pages. */
    public IndexRange(int[] pages, int count) {
        this.hits = Arrays.copyOf(pages, count);
    }
}
