/*
 * Copies the first count entries of a work buffer into an exactly sized id array, so callers can
 * over-allocate and then trim.
 */
package com.jaltetix.cache;

public final class PostingList {
    public int[] ids;

    public PostingList(int[] raw, int count) {
        ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = raw[i];
        }
    }
}
