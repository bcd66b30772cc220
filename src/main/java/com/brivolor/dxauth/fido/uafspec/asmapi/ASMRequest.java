/*
 * Immutable request envelope, generic over its argument type, that can only be created through the
 * nested Builder. The builder collects the request type, ASM version, optional authenticator
 * index, arguments and extensions. build() checks the required parts, then hands itself to the
 * private constructor, which copies each field across. Array and argument references are kept as
 * given, not copied.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.protocol.Extension;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.Version;

public class ASMRequest<T> {

	public static class Builder<T> {
		
		public Builder() {
			requestType = null;
			asmVersion = null;
			authenticatorIndex = null;
			args = null;
			exts= null;
		}
	
		
		public Builder<T> setRequestType(final Request requestType) {
			this.requestType = requestType;
			return this;
		}
		
		public Builder<T> setAsmVersion(final Version asmVersion) {
			this.asmVersion = asmVersion;
			return this;
		}
		
		/**
		 * The primitive is boxed into a Long so that null can mean "no index set". build() relies
		 * on that to reject an index on GetInfo requests.
		 */
		public Builder<T> setAuthenticatorIndex(final long authenticatorIndex) {
			this.authenticatorIndex = authenticatorIndex;
			return this;
		}
		
		public Builder<T> setArgs(final T args) {
			this.args = args;
			return this;
		}
		
		public Builder<T> setExts(final Extension[] exts) {
			this.exts = exts;
			return this;
		}
		
		
		/**
		 * Throws IllegalStateException if requestType or asmVersion is null, or if a GetInfo
		 * request carries an authenticator index. args and exts may stay null.
		 */
		public ASMRequest<T> build() {
			
			if(requestType == null) {
				int key;
				throw new IllegalStateException(ProtocolStringDecoder.decode(5,
						(key = ProtocolStringDecoder.opaqueKey()) * 5 % key != 0
						? ProtocolStringDecoder.decode(93, "")
						: ""));
			}
			if(asmVersion == null) {
				int key;
				throw new IllegalStateException(ProtocolStringDecoder.decode(25,
						(key = ProtocolStringDecoder.opaqueKey()) * 5 % key != 0
						? ProtocolStringDecoder.decode(118, "")
						: ""));
			}
			if(requestType.equals(Request.GetInfo) && authenticatorIndex != null) {
				int key;
				throw new IllegalStateException(ProtocolStringDecoder.decode(4,
						(key = ProtocolStringDecoder.opaqueKey()) * 2 % key == 0
						? ""
						: ProtocolStringDecoder.decode(83, "")));
			}
			
			return new ASMRequest<T>(this);
		}
		
		/**
		 * These fields are public, so callers can assign them without the setters; build() checks
		 * whatever they hold at the moment it runs.
		 */
		public Request requestType;
		public Version asmVersion;
		public Long authenticatorIndex;
		public T args;
		public Extension[] exts;
	}
	
	private ASMRequest(Builder<T> builder) { 
	    requestType = builder.requestType; 
	    asmVersion = builder.asmVersion; 
	    authenticatorIndex = builder.authenticatorIndex;
	    args = builder.args;
	    exts = builder.exts;
	}
	
	public final Request requestType;
	public final Version asmVersion;
	public final Long authenticatorIndex;
	public final T args;
	public final Extension[] exts;
}
