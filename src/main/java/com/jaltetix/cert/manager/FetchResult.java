/*
 * Plain mutable holder for two strings and an array of HostData entries.
 */
package com.jaltetix.cert.manager;

public class FetchResult {
    private String cpcmh;

    private String validator;

    private HostData[] list;

    public String getCpcmh() {
        return cpcmh;
    }

    public void setCpcmh(String cpcmh) {
        this.cpcmh = cpcmh;
    }

    public String getValidator() {
        return validator;
    }

    public void setValidator(String validator) {
        this.validator = validator;
    }

    /**
     * Returns the stored array reference itself, so changes made through it are seen by every
     * holder of that reference.
     */
    public HostData[] getList() {
        return list;
    }

    public void setList(HostData[] list) {
        this.list = list;
    }

}
