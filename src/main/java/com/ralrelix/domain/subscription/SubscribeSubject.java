/*
 * Holds three strings, packageId, type and subjectId, with plain accessors that store and return
 * each value unchanged.
 */
package com.ralrelix.domain.subscription;

public class SubscribeSubject {

    private String packageId;
    private String type;
    private String subjectId;

    public String getPackageId() { return packageId; }
    public void setPackageId(String value) { this.packageId = value; }

    public String getType() { return type; }
    public void setType(String value) { this.type = value; }

    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String value) { this.subjectId = value; }
}
