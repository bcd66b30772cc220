/*
 * Holds the email and vendor strings of a reserve request, both null until their setters run.
 */
package com.ralrelix.ralrelix3.eink;

public class ReserveRequestObj {
    private String email;
    private String vendor;

    public String getEmail() {
        return email;
    }

    public String getVendor() {
        return vendor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
