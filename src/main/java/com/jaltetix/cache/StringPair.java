/*
 * A serializable holder for two strings, first and second, both set by the constructor.
 */
package com.jaltetix.cache;

import java.io.Serializable;

public final class StringPair implements Serializable {
    public String first = "";
    public String second = "";

    public StringPair(String k, String v) {
        first = k;
        second = v;
    }
}
