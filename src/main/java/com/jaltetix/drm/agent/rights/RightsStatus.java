/*
 * Outcome of a rights check as numbered in android.drm.DrmStore.RightsStatus.
 */
package com.jaltetix.drm.agent.rights;

public enum RightsStatus {
    RIGHTS_VALID(0),
    RIGHTS_INVALID(1),
    RIGHTS_NOT_REALLY_OR_EXPIRED(2),
    RIGHTS_NOT_ACQUIRED(3);

    private final int value;

    RightsStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
