/*
 * License states keyed by zero or negative integer codes.
 */
package com.ralrelix.domain;

public enum LicenseStatus {

    READABLE(0),
    UNREADABLE(-1),
    EXPIRED(-2),
    RETURNED(-3),
    IMPORT(-4);

    public int value;

    LicenseStatus(int value) { this.value = value; }

    /**
     * Any code outside 0 to -4 returns IMPORT rather than null.
     */
    public static LicenseStatus typeOfValue(int value) {
        for (LicenseStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return IMPORT;
    }
}
