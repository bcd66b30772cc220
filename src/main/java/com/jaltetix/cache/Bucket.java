/*
 * Holds a labelled integer range (start, end and step) plus an active flag, and is serializable so
 * instances can be stored or sent.
 */
package com.jaltetix.cache;

import java.io.Serializable;

public final class Bucket implements Serializable {
    public String label = "";
    public int start, end, step, active;

    public Bucket(String label, int st, int ed, int step, int active) {
        this.label = label;
        this.start = st;
        this.end = ed;
        this.step = step;
        this.active = 1;
    }
}
