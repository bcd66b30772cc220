/*
 * A mutable holder for a key identifier and its value, both public strings.
 */
package com.jaltetix.drm.agent.model;

public final class KeyCredentials {
    public String keyId;
    public String keyValue;

    public KeyCredentials(String keyId, String keyValue) {
        this.keyId = keyId;
        this.keyValue = keyValue;
    }
}
