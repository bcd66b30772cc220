/*
 * Immutable authenticate input built through Builder, which gathers the app id, key ids, final
 * challenge and transactions and checks them in build().
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.Transaction;

public class AuthenticateIn {
	
	public static class Builder {


		public String appID = null;
		public String[] keyIDs= null;
		public String finalChallenge= null;
		public Transaction[] transaction= null;
		
		public Builder setAppID(final String appID) {
			this.appID = appID;
			return this;
		}
		
		public Builder setKeyIDs(final String[] keyIDs) {
			this.keyIDs = keyIDs;
			return this;
		}
		
		public Builder setFinalChallenge(final String finalChallenge) {
			this.finalChallenge = finalChallenge;
			return this;
		}
		
		public Builder setTransaction(final Transaction[] transaction) {
			this.transaction = transaction;
			return this;
		}
		
		public AuthenticateIn build() {
			
			
			// Only appID and finalChallenge are required; keyIDs and transaction may stay null. A
			// failed check throws IllegalStateException with a message produced by the decoder.
			if(appID == null || finalChallenge == null) {
				int key;
				throw new IllegalStateException(ProtocolStringDecoder.decode(1537,
						(key = ProtocolStringDecoder.opaqueKey()) * 3 % key != 0
						? AuthnrStringDecoder.decode("", 110)
						: ""));
			}
			
			
			
			return new AuthenticateIn(this);
		}
		
	}
	
	/**
	 * References are copied as they are, so arrays stay shared with the builder, and later changes
	 * to them show through here.
	 */
	private AuthenticateIn(Builder builder) { 
	    appID = builder.appID; 
	    keyIDs = builder.keyIDs; 
	    finalChallenge = builder.finalChallenge;
	    transaction = builder.transaction;
	}
	
	public final String appID;
	
	public final String keyIDs[];
	
	public final String finalChallenge;

	public final Transaction[] transaction;

}
