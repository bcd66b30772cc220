/*
 * Wraps one public, mutable string field that the constructor sets.
 */
package com.jaltetix.drm.agent.model;

public final class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }
}
