/*
 * Fills, once at class load, an int array indexed by Side ordinal: TOP gets 1, BOTTOM 2, LEFT 3
 * and RIGHT 4. Any slot never assigned stays 0, which matches no case.
 */
package app.edge;

// Maps Side constants to the case indices used by switch statements over Side.
public abstract class SideMap {
    public static final int[] $SwitchMap$app$edge$Side = new int[Side.values().length];

    static {
        // Each assignment is guarded on its own, so a missing constant leaves only its own slot at
        // 0 and the others are still filled.
        try {
            $SwitchMap$app$edge$Side[Side.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$edge$Side[Side.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$edge$Side[Side.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$edge$Side[Side.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
