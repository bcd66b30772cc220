/*
 * Builds an arithmetic progression of ints from a start, an end and a non-zero step, moving the
 * end inward so that last is a value that is actually reached from first in whole steps.
 * IntProgressionIterator then walks from first to last by step and relies on that alignment to
 * stop exactly on last.
 */
package app.ranges;

import java.util.Iterator;

/**
 * A progression of values of type `Int`.
 */
public abstract class IntProgression implements Iterable {
    /**
     * The first element in the progression.
     */

    public final int first;

    /**
     * The last element in the progression.
     */

    public final int last;

    /**
     * The step of the progression.
     */

    public final int step;

    public IntProgression(final int start, final int end, final int step) {
        int last, endResidue, startResidue;

        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // This is rejected because the negative branch negates step, and negating
        // Integer.MIN_VALUE overflows back to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }

        this.first = start;
        if (step > 0) {
            last = end;
            // Both ends are reduced modulo step separately, so no difference leaves (-step, step)
            // and nothing overflows, even when end - start would not fit in an int. Example: start
            // 1, end 9 and step 3 give 0 and 1, so mod is -1, which becomes 2, and last is 7.
            if (start < last) {
                endResidue = last % step;
                if (endResidue < 0) {
                    endResidue += step;
                }
                startResidue = start % step;
                if (startResidue < 0) {
                    startResidue += step;
                }
                int mod = (endResidue - startResidue) % step;
                last -= mod < 0 ? mod + step : mod;
            }
        } else if (step < 0) {
            last = end;
            // This mirrors the positive case: start 10, end 1 and step -4 give residues 2 and 1,
            // so last is 2.
            if (start > last) {
                int stepSize = 0 - step;
                startResidue = start % stepSize;
                if (startResidue < 0) {
                    startResidue += stepSize;
                }
                endResidue = last % stepSize;
                if (endResidue < 0) {
                    endResidue += stepSize;
                }
                int mod = (startResidue - endResidue) % stepSize;
                last += mod < 0 ? mod + stepSize : mod;
            } else {
                last = end;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        this.last = last;
        this.step = step;
    }


    /**
     * Returns an [Iterator] that steps through elements in the range
     */
    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }


}
