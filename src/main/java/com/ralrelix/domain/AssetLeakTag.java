/*
 * Holds a tag record together with display data: the same brn, tagId, userId, vendor and
 * assetTagSerialId as AssetTag, plus title, uuid and coverUrl. It does not extend SyncBase, so it
 * carries no sync times or status, and newSData and refreshUpdateTime cannot be called on it.
 */
package com.ralrelix.domain;

public class AssetLeakTag{
	private String brn;
	private String tagId;
	private String userId;
	private String vendor;
	private String title;
	private String uuid;
	private String coverUrl;
	private String assetTagSerialId;
	public String getAssetTagSerialId() {
		return assetTagSerialId;
	}
	public String getBrn() {
		return brn;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public String getTagId() {
		return tagId;
	}
	public String getTitle() {
		return title;
	}
	public String getUserId() {
		return userId;
	}
	public String getUuid() {
		return uuid;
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
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public void setTagId(String tagId) {
		this.tagId = tagId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	
}
