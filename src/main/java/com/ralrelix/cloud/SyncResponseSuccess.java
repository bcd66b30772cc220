/*
 * Holds the success part of a sync result: the object id, a status code, an update count, and
 * creation and update times.
 */
package com.ralrelix.cloud;

public class SyncResponseSuccess {
	/**
	 * Times are kept as Strings here, unlike the long times in SData. Nothing in this class
	 * converts between the two forms.
	 */
	private String createdAt;
	private String objectId;
	private int statusCode;
	private int updateCount;
	private String updatedAt;
	public String getCreatedAt() {
		return createdAt;
	}
	public String getObjectId() {
		return objectId;
	}
	public int getStatusCode() {
		return statusCode;
	}
	public int getUpdateCount() {
		return updateCount;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}
	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	public void setUpdateCount(int updateCount) {
		this.updateCount = updateCount;
	}
	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}
	
}
