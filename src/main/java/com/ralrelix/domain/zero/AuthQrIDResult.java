/*
 * Holds three strings, authQrid, msg and rcode, each read and written through a plain getter and
 * setter with no checks.
 */
package com.ralrelix.domain.zero;

public class AuthQrIDResult {

    private String authQrid;
    private String msg;
    private String rcode;

    public String getAuthQrid() { return authQrid; }
    public void setAuthQrid(String value) { this.authQrid = value; }

    public String getMsg() { return msg; }
    public void setMsg(String value) { this.msg = value; }

    public String getRcode() { return rcode; }
    public void setRcode(String value) { this.rcode = value; }
}
