/*
 * Wraps an array of AppRegistration entries, which stays null until assigned.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public class GetRegistrationsOut {


	public GetRegistrationsOut() {
		super();
		appRegs = null;
	}
	
	
	public AppRegistration[] appRegs;
}
