/*
 * Domain form of a tag mapping: brn, tagId, userId, vendor and assetTagSerialId, with sync times
 * and status inherited from SyncBase. Call newSData on a new instance to stamp those fields.
 */
package com.ralrelix.domain;

public class AssetTag extends SyncBase{
	private String brn;
	private String tagId;
	private String userId;
	private String vendor;
	private String assetTagSerialId;
	public String getAssetTagSerialId() {
		return assetTagSerialId;
	}

	public String getBrn() {
		return brn;
	}

	public String getTagId() {
		return tagId;
	}

	public String getUserId() {
		return userId;
	}

	public String getVendor() {
		return vendor;
	}

	public void setAssetTagSerialId(String assetTagSerialId) {
		this.assetTagSerialId = assetTagSerialId;
	}

	public void setBrn(String brn) {
		this.brn = brn;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	
}
