/*
 * SyncEntity is the base for records that are synchronised: an object id, creation, update and
 * sync times, and a status. newSData stamps creation and update with the same current second,
 * marks the record ACTIVE and clears the sync time. refreshUpdateTime moves only the update time
 * forward. Every time value is whole seconds.
 */
package com.ralrelix.domain;

import java.util.Date;

public class SyncEntity {

    /** 同步对象编号 */
    private String syncObjectId;
    /** 同步数据创建时间 */
    private long syncCreateTime;
    /** 同步数据更新时间 */
    private long syncUpdateTime;
    /** 同步时间 */
    private long syncTime;
    /** 同步状态 */
    private SyncStatus syncStatus;

    /** 同步唯一标识 */
    public String getSyncObjectId() {
        return syncObjectId;
    }

    public void setSyncObjectId(String syncId) {
        this.syncObjectId = syncId;
    }

    /** 同步数据创建时间 */
    public long getSyncCreateTime() {
        return syncCreateTime;
    }

    public void setSyncCreateTime(long syncCreateTime) {
        this.syncCreateTime = syncCreateTime;
    }

    /** 同步数据更新时间 */
    public long getSyncUpdateTime() {
        return syncUpdateTime;
    }

    public void setSyncUpdateTime(long syncUpdateTime) {
        this.syncUpdateTime = syncUpdateTime;
    }

    /** 同步时间 */
    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    /**
     * 初始化创建时间和更新时间为当前时间，同步时间置0
     */
    public void newSData() {
        // Milliseconds divided by 1000 and truncated, so 5,250 ms becomes 5. Creation and update
        // share this one value.
        long t = new Date().getTime() / 1000;
        syncCreateTime = t;
        syncStatus = SyncStatus.ACTIVE;
        syncTime = 0;
        syncUpdateTime = t;
    }

    /** 刷新同步更新时间 */
    public void refreshUpdateTime() {
        // Leaves the creation time, sync time and status unchanged.
        syncUpdateTime = new Date().getTime() / 1000;
    }

    /** 同步状态 */
    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

}
