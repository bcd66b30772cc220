package app.fulltext;

import app.condition.ConditionList;

/**
 * A book's full-text (HyFTD) index: the folder holding its index and data files, the index's
 * group name, and the query conditions to evaluate against it.
 */
public final class FullTextDb {
    public String dir;
    public String name;
    public ConditionList conditions;
}
