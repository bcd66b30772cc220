/*
 * One store category as the server lists it: its name, the query that selects its books and how
 * many books it holds.
 */
package com.ralrelix.domain;

public class PostCategory {
    private String name;
    private String queryStr;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public void setQueryStr(String queryStr) {
        this.queryStr = queryStr;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The count as the server's text (a category listed without one counts 0). */
    public void setCount(String count) {
        this.count = count == null || count.length() == 0 ? 0 : Integer.parseInt(count);
    }
}
