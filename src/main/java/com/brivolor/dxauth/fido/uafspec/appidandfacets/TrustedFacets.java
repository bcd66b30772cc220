/*
 * Data holder pairing a protocol version with an array of id strings; both start null until
 * assigned.
 */
package com.brivolor.dxauth.fido.uafspec.appidandfacets;

import com.brivolor.dxauth.fido.uafspec.protocol.Version;

public class TrustedFacets {

	public TrustedFacets() {
		super();
		version = null;
		ids = null;
	}
	
	public Version version;
	
	public String[] ids;
	
	

}
