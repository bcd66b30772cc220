package playback;

import android.util.SparseBooleanArray;

/** A set of int flags, built once (BeepManager in its flag-set role) and read by position. */
public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /** The flag at position index (0 to flags.size() - 1). */
    public int get(int index) {
        return flags.keyAt(index);
    }
}
