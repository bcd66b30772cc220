/*
 * Extends SData with a report of brn, domainId, os and preloadState: four strings with plain
 * getters and setters, none checked, each null until set.
 */
package com.ralrelix.cloud;

public class ReportSData extends SData {
    private String brn;
    private String domainId;
    private String os;
    private String preloadState;

    public ReportSData() {
    }

    public String getBrn() {
        return this.brn;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getOs() {
        return this.os;
    }

    public String getPreloadState() {
        return this.preloadState;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPreloadState(String preloadState) {
        this.preloadState = preloadState;
    }
}
