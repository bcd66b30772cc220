/*
 * Walks an Object array front to back as a read-only raw Iterator, keeping its position in a
 * public index that starts at 0 and never stays past array.length.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator {
    public int index;
    public final Object[] array;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return index < array.length;
    }

    @Override
    public final Object next() {
        try {
            Object[] objects = array;
            int i = index;
            index = i + 1;
            return objects[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undo the increment so a failed next leaves index at array.length, and later calls
            // fail the same way.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
