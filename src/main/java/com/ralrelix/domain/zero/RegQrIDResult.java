/*
 * Holds msg, rcode and regQrid strings with plain accessors; no field is checked or derived from
 * another.
 */
package com.ralrelix.domain.zero;

public class RegQrIDResult {

    private String msg;
    private String rcode;
    private String regQrid;

    public String getMsg() { return msg; }
    public void setMsg(String value) { this.msg = value; }

    public String getRcode() { return rcode; }
    public void setRcode(String value) { this.rcode = value; }

    public String getRegQrid() { return regQrid; }
    public void setRegQrid(String value) { this.regQrid = value; }
}
