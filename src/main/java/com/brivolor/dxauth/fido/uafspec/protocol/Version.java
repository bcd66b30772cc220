package com.brivolor.dxauth.fido.uafspec.protocol;

/** FIDO UAF protocol/ASM version (major.minor). */
public class Version {
	public int major;
	public int minor;

	public Version(int major, int minor) {
		this.major = major;
		this.minor = minor;
	}
}
