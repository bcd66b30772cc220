/*
 * Immutable holder that pairs two IndexRange values, first and second.
 */
package app.index;

import app.range.IndexRange;

public final class RangePair
{

    public final IndexRange first;
    public final IndexRange second;

    public RangePair(IndexRange first, IndexRange second)
    {
        this.first = first;
        this.second = second;
    }
}
