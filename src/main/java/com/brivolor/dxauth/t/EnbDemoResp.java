/*
 * Plain data holder for a response with five public string fields, msg, qrid, rcode, sysaction and
 * sysname, each paired with a getter and a setter that read or replace the field directly without
 * any checks.
 */
package com.brivolor.dxauth.t;

public class EnbDemoResp {
    public String msg;
    public String qrid;
    public String rcode;
    public String sysaction;
    public String sysname;


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setSysaction(String sysaction) {
        this.sysaction = sysaction;
    }

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }


    public String getMsg() {
        return msg;
    }

    public String getRcode() {
        return rcode;
    }

    public String getSysaction() {
        return sysaction;
    }

    public String getQrid() {
        return qrid;
    }

    public String getSysname() {
        return sysname;
    }

}
