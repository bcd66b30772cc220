package com.brivolor.dxauth.fido.uafspec.authnrmetadata;

/** FIDO UAF description of a PNG the authenticator's transaction display can show. */
public class DisplayPNGCharacteristicsDescriptor {
	public long width;
	public long height;
	public int bitDepth;
	public int colorType;
	public int compression;
	public int filter;
	public int interlace;
}
