/*
 * Immutable holder of two TextPositions and an int index; toString joins the three with "/", each
 * position printed through its own toString.
 */
package model;

import position.TextPosition;

public final class IndexTriple {
    public final TextPosition first;
    public final TextPosition second;
    public final int index;

    public IndexTriple(TextPosition first, TextPosition second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public String toString() {
        return first + "/" + second + "/" + index;
    }
}
