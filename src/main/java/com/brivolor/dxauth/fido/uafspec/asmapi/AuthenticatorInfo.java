/*
 * Mutable description of one authenticator, filled in field by field after construction. The
 * constructor sets every field to zero, false or null, so unset numbers read as 0, flags as false,
 * and arrays and strings as null.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;
import com.brivolor.dxauth.fido.uafspec.protocol.Version;

public class AuthenticatorInfo {
	
	public AuthenticatorInfo() {
		super();
		authenticatorIndex = 0;
		asmVersions = null;
		isUserEnrolled = false;
		hasSettings = false;
		aaid = null;
		assertionScheme = null;
		authenticationAlgorithm = 0;
		attestationTypes = null;
		userVerification = 0;
		keyProtection = 0;
		matcherProtection = 0;
		attachmentHint = 0;
		isSecondFactorOnly = false;
		isRoamingAuthenticator = false;
		supportedExtensionIDs = null;
		tcDisplay = 0;
		tcDisplayContentType = null;
		tcDisplayPNGCharacteristics = null;
		title = null;
		description = null;
		icon = null;
		
	}


	public short authenticatorIndex;
	
	public Version[] asmVersions;
	
	public boolean isUserEnrolled;
	
	public boolean hasSettings;
	
	public String aaid;
	
	public String assertionScheme;
	
	public short authenticationAlgorithm;
	
	public short[] attestationTypes;
	
	/**
	 * userVerification and attachmentHint are the only long fields; the other numeric fields are
	 * short, so values moved between them must fit the narrower type.
	 */
	public long userVerification;
	
	public short keyProtection;
	
	public short matcherProtection;
	
	public long attachmentHint;
	
	public boolean isSecondFactorOnly;
	
	public boolean isRoamingAuthenticator;
	
	public String[] supportedExtensionIDs;

	/**
	 * The three tc fields travel together; after construction tcDisplay is 0 and both its content
	 * type and PNG descriptors are null.
	 */
	public short tcDisplay;
	public String tcDisplayContentType;
	public DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	
	
	public String title;
	public String description;
	public String icon;

}
