package com.ralrelix.ralrelix3.eink.personal.data;

/** The personal page's request to log out of a library account (vendor). */
public class LogoutDataObj {
    private String vendor;

    public String getVendor() {
        return vendor;
    }
}
