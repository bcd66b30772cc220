/*
 * Subclasses DrmAgent with a protected constructor that passes null to the superclass constructor.
 */
package com.jaltetix.drm.agent;

public class FuhuDrmAgent extends DrmAgent {
    protected FuhuDrmAgent() {
        super(null);
    }
}
