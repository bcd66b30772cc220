/*
 * Immutable pair of an app id and a key id, set once in the constructor; null values are not
 * rejected.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class DeregisterIn {

	public DeregisterIn(String appID, String keyID) {
		super();
		this.appID = appID;
		this.keyID = keyID;
	}

	public final String appID;
	
	public final String keyID;
	
}
