package app.condition;

/** A data column to fetch for every search hit, with the longest text kept (0 or less: no cap). */
public final class ColumnRef {
    public String name;
    public int maxLength;
}
