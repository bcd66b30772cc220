/*
 * A mutable pair of strings with a flag that the constructor always sets to false.
 */
package com.jaltetix.drm.agent.model;

public final class ContentRequest {
    public String key;
    public boolean enabled;
    public String value;

    public ContentRequest(String key, String value) {
        this.enabled = false;
        this.key = key;
        this.value = value;
    }
}
