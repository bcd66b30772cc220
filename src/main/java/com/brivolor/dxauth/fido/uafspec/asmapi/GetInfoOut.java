/*
 * Wraps the AuthenticatorInfo array, which stays null until set; the field name starts with a
 * capital letter as written.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class GetInfoOut {


	public GetInfoOut() {
		super();
		Authenticators = null;
	}
	
	public AuthenticatorInfo[] Authenticators;
		
}
