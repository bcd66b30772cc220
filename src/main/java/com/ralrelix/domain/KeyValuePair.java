/*
 * Immutable pair of strings, both set once in the constructor.
 */
package com.ralrelix.domain;

public final class KeyValuePair {

    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
