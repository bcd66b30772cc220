/*
 * Immutable pair whose name and count are fixed at construction.
 */
package app.zalnetor;

/**
 * Name / Count data structure.
 */
public final class NamedCount {

    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
