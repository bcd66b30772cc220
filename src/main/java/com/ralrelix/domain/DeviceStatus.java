/*
 * Soft-delete state of a synced record, stored and sent as its lower-case value ("active",
 * "deleted", "lock"). getStatus maps a stored or received value back; an unknown value is ACTIVE.
 */
package com.ralrelix.domain;

public enum DeviceStatus {
    ACTIVE("active"),
    DELETED("deleted"),
    LOCK("lock");

    private final String value;

    DeviceStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static DeviceStatus getStatus(String value) {
        for (DeviceStatus status : values()) {
            if (status.value.equalsIgnoreCase(value)) {
                return status;
            }
        }
        return ACTIVE;
    }
}
