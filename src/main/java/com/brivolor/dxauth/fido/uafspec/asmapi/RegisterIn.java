/*
 * Immutable registration input built through Builder. build() requires the app id, username, final
 * challenge and attestation type, checking them in that order, so the first missing one decides
 * which exception is thrown.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;

public class RegisterIn {
	
	public static class Builder {
		
		public Builder() {
			appID = null;
			username = null;
			finalChallenge= null;
			attestationType= null;
		}


		public Builder setAppID(final String appID) {
			this.appID = appID;
			return this;
		}
		
		public Builder setUsername(final String username) {
			this.username = username;
			return this;
		}
		
		public Builder setFinalChallenge(final String finalChallenge) {
			this.finalChallenge = finalChallenge;
			return this;
		}
		
		/**
		 * Stored boxed so that null can mark an attestation type that was never set.
		 */
		public Builder setAttestationType(final short attestationType) {
			this.attestationType = new Short(attestationType);
			return this;
		}
		

		/**
		 * Each missing value throws IllegalStateException; no field in this builder is optional.
		 */
		public RegisterIn build() {
			
			if(appID == null) {
				int key;
				throw new IllegalStateException(AuthnrStringDecoder.decode((key = AuthnrStringDecoder.opaqueKey())
						* 5 % key == 0 ? ""
						: AuthnrStringDecoder.decode("", 71), 4));
			}
			if(username == null) {
				int key;
				throw new IllegalStateException(AuthnrStringDecoder.decode((key = AuthnrStringDecoder.opaqueKey())
						* 2 % key == 0 ? ""
						: AuthnrStringDecoder.decode("", 59), 123));
			}
			
			if(finalChallenge == null) {
				int key;
				throw new IllegalStateException(AuthnrStringDecoder.decode((key = AuthnrStringDecoder.opaqueKey())
						* 3 % key == 0 ? ""
						: AuthnrStringDecoder.decode("", 34), 207));
			}
			if(attestationType == null) {
				int key;
				throw new IllegalStateException(AuthnrStringDecoder.decode((key = AuthnrStringDecoder.opaqueKey())
						* 4 % key != 0 ? ProtocolStringDecoder.decode(8, "")
						: "", 165));
			}
			
			return new RegisterIn(this);
		}
		
		public String appID;
		public String username;
		public String finalChallenge;
		public Short attestationType;
	}
	
	/**
	 * This constructor is public, so it can be called with an unchecked builder. A null
	 * attestationType then fails with NullPointerException when unboxed into the short field.
	 */
	public RegisterIn(final Builder builder) { 
	    appID = builder.appID; 
	    username = builder.username; 
	    finalChallenge = builder.finalChallenge;
	    attestationType = builder.attestationType;
	}
	
	
	public final String appID;
	
	public final String username;
	
	public final String finalChallenge;
	
	public final short attestationType;
}
