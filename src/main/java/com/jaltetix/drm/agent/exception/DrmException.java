/*
 * A checked exception with an optional message and no extra state.
 */
package com.jaltetix.drm.agent.exception;

public final class DrmException extends Exception {
    public DrmException() {
    }

    public DrmException(String message) {
        super(message);
    }
}
