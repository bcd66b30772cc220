/*
 * An int range built on IntProgression whose membership, equality, hash and text use only first
 * and last, never step.
 */
package app.ranges;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression {
    static {
        new IntRange(1, 0, 1);
    }

    public IntRange(final int start, final int endInclusive, final int step) {
        super(start, endInclusive, step);
    }

    public final boolean contains(final int value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other != null && (other instanceof IntRange)) {
            // Any two empty ranges are equal whatever their bounds, so 5..1 equals 3..0; otherwise
            // both ends must match.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                if (this.first != ((IntRange) other).first || this.last != ((IntRange) other).last) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share -1 so that hashing agrees with equals. 1..10 hashes to 31 + 10 = 41,
        // and large values wrap as int arithmetic does.
        if (!isEmpty()) {
            return (this.first * 31) + this.last;
        }
        return -1;
    }

    public final boolean isEmpty() {
       return  this.first>this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
