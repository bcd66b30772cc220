/*
 * One touch sample in view coordinates; PaintController reads pointerId as the gesture's action
 * code.
 */
package app.reader.paint;

public final class TouchPoint {
    public float x;
    public float y;
    public int pointerId;
}
