package com.ralrelix.ralrelix3.eink.personal.data;

/** One library (vendor) entry of the entrance list. */
public class Vendors {
    private String vendor;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
