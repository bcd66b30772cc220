/*
 * Holds one app id with its array of key ids, both null until assigned.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class AppRegistration {

	public AppRegistration() {
		super();
		appID = null;
		keyIDs = null;
	}
	
	public String appID;
	
	public String keyIDs[];
	
}
