/*
 * Receives a column, the maximum column and an HTML string in one callback.
 */
package com.ralrelix.newepub;

public interface PageRangeCallback {
    void onPageRange(int column, int maxColumn, String html);
}
