/*
 * Wraps an array of TrustedFacets entries, which stays null until assigned.
 */
package com.brivolor.dxauth.fido.uafspec.appidandfacets;

public class TrustedFacetsPayload {

	public TrustedFacetsPayload() {
		super();
		trustedFacets = null;
	}
	public TrustedFacets[] trustedFacets;
	
}
