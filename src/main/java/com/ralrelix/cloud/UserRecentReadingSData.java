/*
 * Extends SData with a domainId and a data payload that is held as a String and never parsed here.
 */
package com.ralrelix.cloud;

public class UserRecentReadingSData extends SData {
	private String data;
	private String domainId;
	public String getData() {
		return data;
	}
	public String getDomainId() {
		return domainId;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}
	

}
