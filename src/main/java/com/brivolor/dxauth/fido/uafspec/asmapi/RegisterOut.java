/*
 * Output pair of an assertion string and its scheme, both null until set.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class RegisterOut {


	public RegisterOut() {
		super();
		assertion = null;
		assertionScheme = null;
	}

	public String assertion;
	public String assertionScheme;
}
