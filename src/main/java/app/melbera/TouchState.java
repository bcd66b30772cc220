/*
 * Holds one pointer's id, its start coordinates and whether it has moved.
 */
package app.melbera;

public final class TouchState {
    public boolean moved;
    public int pointerId;
    public float startX;
    public float startY;
}
