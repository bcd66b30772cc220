/*
 * Maps a stroke's integer mode to a pen style: 0 gives CURVE and every other value gives STRAIGHT,
 * the same split InkStroke.getStyle uses.
 */
package annot.ink;

public enum PenStyle {
    CURVE(0),
    STRAIGHT(1);

    public int value;

    PenStyle(int value) {
        this.value = value;
    }

    public static PenStyle getPenStyle(int value) {
        switch (value) {
            case 0:
                return CURVE;
            default:
                return STRAIGHT;
        }
    }
}
