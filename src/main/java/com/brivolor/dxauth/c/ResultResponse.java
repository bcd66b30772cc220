/*
 * Plain holder for four result strings (status, qrid, rcode, msg) with getters and setters. The
 * fields are also public, so direct writes skip the setters, and nothing is validated.
 */
package com.brivolor.dxauth.c;

public class ResultResponse {
	public String status;
	public String qrid;
	public String rcode;
	public String msg;

	public String getMsg() {
		return msg;
	}

	public String getQrid() {
		return qrid;
	}

	public String getRcode() {
		return rcode;
	}

	public String getStatus() {
		return status;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setQrid(String qrid) {
		this.qrid = qrid;
	}

	public void setRcode(String rcode) {
		this.rcode = rcode;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
