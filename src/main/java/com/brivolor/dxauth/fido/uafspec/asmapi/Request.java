package com.brivolor.dxauth.fido.uafspec.asmapi;

/** FIDO UAF ASM request types. */
public enum Request {
	GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}
