/*
 * Soft-delete state of a synced annotation record, stored and sent as its lower-case value ("active",
 * "deleted", "lock"). getStatus maps a stored or received value back; an unknown value is ACTIVE.
 */
package com.ralrelix.domain;

public enum SyncStatus {
    ACTIVE("active"),
    DELETED("deleted"),
    LOCK("lock");

    private final String value;

    SyncStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static SyncStatus getStatus(String value) {
        for (SyncStatus status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        return ACTIVE;
    }
}
