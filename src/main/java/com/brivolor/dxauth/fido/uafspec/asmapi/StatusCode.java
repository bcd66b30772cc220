/*
 * Four short status codes, from 0x00 for success up to 0x03. ASMResponse starts with the first
 * one.
 */
package com.brivolor.dxauth.fido.uafspec.asmapi;

public interface StatusCode {
	
    short UAF_ASM_STATUS_OK  = 0x00;
    short UAF_ASM_STATUS_ERROR = 0x01;
    short UAF_ASM_STATUS_ACCESS_DENIED = 0x02;
    short UAF_ASM_STATUS_USER_CANCELLED = 0x03;

}
