/*
 * Gives domain objects sync bookkeeping: create, update and last-sync times in whole seconds, plus
 * a DeviceStatus. newSData initialises a new record and refreshUpdateTime marks a later change.
 */
package com.ralrelix.domain;

public abstract class SyncBase implements java.io.Serializable {
	private long syncCreateTime;//M 新建時間(Client Time)
	private String syncObjectId;
	private DeviceStatus syncStatus;//M 判斷是否軟刪除
	private long syncTime;//M 上次同步的时间(Client Time)，軟刪除，新建時為0
	private long syncUpdateTime;//M 更新时间(Client Time)

	public long getSyncCreateTime() {
		return syncCreateTime;
	}

	public String getSyncObjectId() {
		return syncObjectId;
	}

	public DeviceStatus getSyncStatus() {
		return syncStatus;
	}

	public long getSyncTime() {
		return syncTime;
	}

	public long getSyncUpdateTime() {
		return syncUpdateTime;
	}
	
	public void newSData(){
		// Integer division truncates milliseconds to seconds; for example, 5999 ms gives 5. The
		// update time copies this value, so a fresh record has equal create and update times.
		this.syncCreateTime=System.currentTimeMillis()/1000;
		this.syncStatus=DeviceStatus.ACTIVE;
		this.syncTime=0;
		this.syncUpdateTime=this.syncCreateTime;
	}
	
	public void refreshUpdateTime(){
		// Only the update time moves; the create time, sync time and status are left unchanged.
		this.syncUpdateTime=System.currentTimeMillis()/1000;
	}

	public void setSyncCreateTime(long syncCreateTime) {
		this.syncCreateTime = syncCreateTime;
	}

	public void setSyncObjectId(String syncObjectId) {
		this.syncObjectId = syncObjectId;
	}

	

	public void setSyncStatus(DeviceStatus syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setSyncTime(long syncTime) {
		this.syncTime = syncTime;
	}

	public void setSyncUpdateTime(long syncUpdateTime) {
		this.syncUpdateTime = syncUpdateTime;
	}
	
}
