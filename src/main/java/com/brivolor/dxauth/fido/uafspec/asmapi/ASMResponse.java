/*
 * Generic response envelope. statusCode starts as UAF_ASM_STATUS_OK, so a response that is never
 * given a status reads as success.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

import com.brivolor.dxauth.fido.uafspec.protocol.Extension;

public class ASMResponse<T> {

	
	public ASMResponse() {
		super();
		statusCode = StatusCode.UAF_ASM_STATUS_OK;
		responseData = null;
		exts = null;
	}

	
	public short statusCode;
	
	public T responseData;
	
	
	public Extension[] exts;


	

}
