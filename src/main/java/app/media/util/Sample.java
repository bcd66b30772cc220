/*
 * Holds one weighted float value together with its insertion counter.
 */
package app.media.util;

public final class Sample {
    public int index;
    public int weight;
    public float value;
}
