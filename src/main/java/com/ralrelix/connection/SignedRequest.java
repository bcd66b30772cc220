/*
 * Package-private holder pairing a public key with a user id and vendor, filled in by the
 * constructor.
 */
package com.ralrelix.connection;

import java.security.PublicKey;

public final class SignedRequest {

	Long userId;
	PublicKey publicKey;
	String vendor;

	public SignedRequest(PublicKey publicKey, Long userId, String vendor) {
		this.publicKey = publicKey;
		this.userId = userId;
		this.vendor = vendor;
	}
}
