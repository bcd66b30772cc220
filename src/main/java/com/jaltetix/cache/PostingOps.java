/*
 * Combines posting lists by merging their id arrays in a single pass, which relies on each input
 * being sorted ascending. A null list means absent: union returns the other side, intersect
 * returns null, and difference returns null for a null left and the left list for a null right.
 * Each result is built in a buffer sized for the worst case and trimmed by PostingList.
 */
package com.jaltetix.cache;

public final class PostingOps {
    public static PostingList union(PostingList left, PostingList right) {
        if (left == null) return right;
        if (right == null) return left;

        int[] buf = new int[left.ids.length + right.ids.length];
        int count = 0;
        int i = 0, j = 0;
        // Equal ids are written once and both sides advance, so 1,3,5 and 3,4 give 1,3,4,5.
        // Repeats inside one list are kept, so 3,3 with 3 gives 3,3.
        while (i < left.ids.length && j < right.ids.length) {
            if (left.ids[i] < right.ids[j]) {
                buf[count++] = left.ids[i];
                ++i;
            } else if (left.ids[i] >= right.ids[j]) {
                buf[count++] = right.ids[j];
                if (left.ids[i] == right.ids[j]) ++i;
                ++j;
            }
        }
        while (i < left.ids.length) buf[count++] = left.ids[i++];
        while (j < right.ids.length) buf[count++] = right.ids[j++];
        return new PostingList(buf, count);
    }

    public static PostingList intersect(PostingList left, PostingList right) {
        if (left == null || right == null) return null;

        // An intersection can never be longer than the shorter list, so sizing the buffer to the
        // longer one always suffices.
        int[] buf = new int[left.ids.length >= right.ids.length ? left.ids.length : right.ids.length];
        int count = 0;
        int i = 0, j = 0;
        while (i < left.ids.length && j < right.ids.length) {
            if (left.ids[i] == right.ids[j]) {
                buf[count++] = left.ids[i];
                ++i;
                ++j;
            } else if (left.ids[i] > right.ids[j])
                ++j;
            else ++i;
        }
        return new PostingList(buf, count);
    }

    public static PostingList difference(PostingList left, PostingList right) {
        if (left == null) return null;
        if (right == null) return left;

        int[] buf = new int[left.ids.length];
        int count = 0;
        int i = 0, j = 0;
        // Drops each left id that also appears in right; for example, 1,2,4 minus 2,3 gives 1,4.
        while (i < left.ids.length && j < right.ids.length) {
            if (left.ids[i] == right.ids[j]) {
                ++i;
                ++j;
            } else if (left.ids[i] > right.ids[j])
                ++j;
            else buf[count++] = left.ids[i++];
        }
        while (i < left.ids.length) buf[count++] = left.ids[i++];
        return new PostingList(buf, count);
    }
}
