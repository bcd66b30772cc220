package app.index;

/**
 * One token of a full-text query in postfix order: a condition (column name and the text to find)
 * or an operator ("*" and, "+" or, "-" and not) whose value is unused.
 */
public final class QueryToken {
    public String name;
    public String value;
}
