/*
 * Walks an int progression from first to last and returns each value boxed. The field next holds
 * the value to hand out, and the flag hasNext turns false once last itself has been returned.
 */
package app.ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Int`.
 *
 *
 * @property step the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator implements Iterator {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;


    /**
     * @param first First value of the iteration.
     * @param last  The last value of the iteration (inclusive).
     * @param step  The number by which the value is incremented on each step.
     */
    public IntProgressionIterator(final int first, final int last, final int step) {
        this.step = step;
        this.last = last;
        // Starting at last means an empty progression fails on the first call to next, which sees
        // value == last with hasNext false and throws.
        this.next = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        if (true == this.hasNext) {
            next = first;
        }
    }


    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        int value = this.next;
        // Stopping on equality assumes last is reachable from first in whole steps, as
        // IntProgression ensures. For example, first 1, last 7 and step 3 yield 1, 4, 7.
        if (value == this.last) {
            if ((false == this.hasNext)) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next += this.step;
        }
        return value;
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
