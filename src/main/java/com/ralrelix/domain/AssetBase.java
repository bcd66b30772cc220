/*
 * Fields shared by a shelf asset and a collected item: identity (id, serial id, uuid), owner
 * (vendor, user, delegate user), type, title, cover and formats, on top of the sync state.
 */
package com.ralrelix.domain;

import java.util.ArrayList;
import java.util.List;

public abstract class AssetBase extends SyncBase {
    private String id;
    private String serialId;
    private String uuid;
    private String vendor;
    private String userId;
    private String delegateUserId;
    private String type;
    private String title;
    private String coverUrl;
    private int coverSizeW;
    private int coverSizeH;
    private int priority;
    private List<Format> formats = new ArrayList<Format>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDelegateUserId() {
        return delegateUserId;
    }

    public void setDelegateUserId(String delegateUserId) {
        this.delegateUserId = delegateUserId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCoverSizeW() {
        return coverSizeW;
    }

    public void setCoverSizeW(int coverSizeW) {
        this.coverSizeW = coverSizeW;
    }

    public int getCoverSizeH() {
        return coverSizeH;
    }

    public void setCoverSizeH(int coverSizeH) {
        this.coverSizeH = coverSizeH;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<Format> getFormats() {
        return formats;
    }

    public void setFormats(List<Format> formats) {
        this.formats = formats;
    }
}
