/*
 * Holds a pincode string and a long ts; ts is primitive, so it reads 0 rather than null until set.
 */
package com.ralrelix.domain.zero;

public class Reg02Result {

    private String pincode;
    private long ts;

    public String getPincode() { return pincode; }
    public void setPincode(String value) { this.pincode = value; }

    public long getTs() { return ts; }
    public void setTs(long value) { this.ts = value; }
}
