package com.brivolor.dxauth.fido.uafspec.protocol;

/** FIDO UAF extension: id, base64url data and whether an unknown extension must fail the request. */
public class Extension {
	public String id;
	public String data;
	public boolean fail_if_unknown;
}
