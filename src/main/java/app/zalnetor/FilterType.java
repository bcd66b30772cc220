/*
 * Pairs a filter id, used by OptionAdapter as a preference key, with its display name.
 */
package app.zalnetor;

public final class FilterType {
    public String id;
    public String name;
}
