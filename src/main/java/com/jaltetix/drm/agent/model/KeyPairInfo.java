/*
 * A mutable id and secret pair with a revoked flag that starts out false.
 */
package com.jaltetix.drm.agent.model;

public final class KeyPairInfo {
    public boolean revoked;
    public String secret;
    public String id;

    public KeyPairInfo(String id, String secret) {
        this.revoked = false;
        this.id = id;
        this.secret = secret;
    }
}
