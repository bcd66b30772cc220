package com.ralrelix.ralrelix3.eink.personal.data;

/** The personal page's request to remove a device (id) from a library account (vendor). */
public class RemoveDeviceDataObj {
    private String id;
    private String vendor;

    public String getId() {
        return id;
    }

    public String getVendor() {
        return vendor;
    }
}
