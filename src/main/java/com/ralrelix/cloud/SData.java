/*
 * Holds the bookkeeping fields shared by synced cloud records: an object id, a status and three
 * long timestamps; TagMapSData and UserRecentReadingSData extend it with their own fields.
 */
package com.ralrelix.cloud;

public class SData{
	private String objectId;
	/**
	 * Status is a free-form String here, unlike the DeviceStatus enum that SyncBase uses for the
	 * same role.
	 */
	private String status;
	private long syncTime;//M 上次同步的时间(Client Time)，軟刪除，新建時為0
	private long updateTime;//M 更新时间(Client Time)
	private long createTime;//M 新建時間(Client Time)
	public long getCreateTime() {
		return createTime;
	}
	public String getObjectId() {
		return objectId;
	}
	public String getStatus() {
		return status;
	}
	public long getSyncTime() {
		return syncTime;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
