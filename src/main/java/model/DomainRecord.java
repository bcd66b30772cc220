/*
 * A DRM domain row of the agent database: the domain name and when the device joined it.
 */
package model;

import java.util.Date;

public final class DomainRecord {
    public final int kind;
    public String domain;
    public Date joinDate;

    public DomainRecord(int kind) {
        this.kind = kind;
    }
}
