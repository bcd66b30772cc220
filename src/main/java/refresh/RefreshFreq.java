package refresh;

/** How many page turns pass between full e-ink refreshes, stored as an int under "RefreshFreq". */
public enum RefreshFreq {
    FREQ_1(1),
    FREQ_5(5),
    FREQ_10(10),
    FREQ_15(15),
    FREQ_20(20),
    FREQ_NEVER(0);

    public final int mode;

    RefreshFreq(int mode) {
        this.mode = mode;
    }

    /** The frequency stored under the given number; an unknown number gives FREQ_NEVER. */
    public static RefreshFreq getRefreshFreq(int mode) {
        for (RefreshFreq value : values()) {
            if (value.mode == mode) {
                return value;
            }
        }
        return FREQ_NEVER;
    }
}
