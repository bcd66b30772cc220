/*
 * Plain data holder for a response with four public string fields, msg, rcode, qrid and data, each
 * also reachable through a getter and a setter that read or replace the field directly.
 */
package com.brivolor.dxauth.n;

public class RequestResponse {
    public String msg;
    public String rcode;
    public String qrid;
    public String data;
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public void setQrid(String qrid) {
        this.qrid = qrid;
    }

    public String getMsg() {
        return msg;
    }

    public String getRcode() {
        return rcode;
    }

    public String getQrid() { return qrid; }
}
