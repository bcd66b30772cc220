package com.brivolor.dxauth.fido.uafspec.protocol;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.DisplayPNGCharacteristicsDescriptor;

/** FIDO UAF transaction to confirm: content type ("text/plain" or "image/png"), base64url content, PNG characteristics. */
public class Transaction {
	public String contentType;
	public String content;
	public DisplayPNGCharacteristicsDescriptor tcDisplayPNGCharacteristics;
}
