/*
 * Output pair of an assertion string and its scheme, both null until set.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class AuthenticateOut {

	public AuthenticateOut() {
		super();
		assertion = null;
		assertionScheme = null;
	}
	
	public String assertion;
	public String assertionScheme;
}
