package androidx.appcompat.widget;

/**
 * The app's own holder under this library package name (not part of appcompat): one word's entry of the
 * search index. a is the hit count, b the hits, c the per-hit position counts, d the per-hit position
 * arrays, e the per-hit flags and f the per-hit counts (shorts or bytes depending on the index layout).
 */
public final class s_2 {
    public int a;
    public int[] b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
