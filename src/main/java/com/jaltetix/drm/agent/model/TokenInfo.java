/*
 * A mutable token and scope pair whose expired flag starts out false.
 */
package com.jaltetix.drm.agent.model;

public final class TokenInfo {
    public String token;
    public boolean expired;
    public String scope;

    public TokenInfo(String token, String scope) {
        this.expired = false;
        this.token = token;
        this.scope = scope;
    }
}
