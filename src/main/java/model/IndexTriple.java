/*
 * Immutable holder of two zxing ResultPoints and an int index; toString joins the three with "/", each
 * position printed through its own toString.
 */
package model;

import com.google.zxing.ResultPoint;

public final class IndexTriple {
    public final ResultPoint first;
    public final ResultPoint second;
    public final int index;

    public IndexTriple(ResultPoint first, ResultPoint second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public String toString() {
        return first + "/" + second + "/" + index;
    }
}
