/*
 * Plain holder for an online request: a trial flag plus brn, type, vendor and uuid strings, each
 * with a getter and setter. A new instance has trial false and all strings null until set.
 */
package com.ralrelix.ralrelix3.eink;

public class OnlineRequestObj {
    private boolean trial;
    private String brn;
    private String type;
    private String vendor;
    private String uuid;

    public String getBrn() {
        return brn;
    }

    public String getType() {
        return type;
    }

    /**
     * The boolean uses the is prefix, so its property name is trial, matching the field.
     */
    public boolean isTrial() {
        return trial;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
