/*
 * A single-method callback that signals completion without passing any result.
 */
package com.jaltetix.drm.agent.model;

public interface Callback {
    void onComplete();
}
