/*
 * Adds to SData the tag fields brn, tagId, userId and vendor. AssetTag carries the same four
 * fields on top of SyncBase.
 */
package com.ralrelix.cloud;

public class TagMapSData extends SData {
	private String brn;
	private String tagId;
	private String userId;
	private String vendor;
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
