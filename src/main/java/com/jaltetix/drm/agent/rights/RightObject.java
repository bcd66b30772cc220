/*
 * A rights object as the rights server sends it (JSON) and as it is stored per domain and asset:
 * the rights data, the signed reply's digest and timestamp, the package it belongs to and when it
 * was stored.
 */
package com.jaltetix.drm.agent.rights;

public class RightObject {
    private String domain;
    private String asset_id;
    private String data;
    private String ds;
    private String ts;
    private String packageName;
    private String updateTime;

    public RightObject() {
    }

    public RightObject(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
