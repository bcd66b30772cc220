package com.ralrelix.domain;

/** A library's total reading time, in seconds (shown in hours by ReadingTotalAdapter). */
public class ReadingTotal {
    private String library;
    private long totals;

    public String getLibrary() {
        return this.library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public long getTotals() {
        return this.totals;
    }

    public void setTotals(long totals) {
        this.totals = totals;
    }
}
