package refresh;

/** E-ink page refresh mode, stored by its name string under the "RefreshMode" preference. */
public enum RefreshMode {
    FULLPAGE("FULLPAGE"),
    A2("A2"),
    REGAL("REGAL");

    public final String mode;

    RefreshMode(String mode) {
        this.mode = mode;
    }

    /** The mode stored under the given string; an unknown string gives REGAL. */
    public static RefreshMode getRefreshMode(String mode) {
        for (RefreshMode value : values()) {
            if (value.mode.equals(mode)) {
                return value;
            }
        }
        return REGAL;
    }
}
