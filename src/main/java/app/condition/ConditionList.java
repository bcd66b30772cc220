package app.condition;

import java.util.ArrayList;

/** Query tokens of a full-text search, in postfix order (terms and the operators *, +, -). */
public final class ConditionList {
    public ArrayList items;
}
