/*
 * Stores one reading-progress record for an asset: its own serial id, the asset id and a progress
 * value, with no logic beyond getters and setters.
 */
package com.ralrelix.domain.epub;

/**
 * epub阅读进度
 */
public class EpubPageRecord {

    //资源id
    private String assetSerialId;
    /**
     * Held as an opaque string; this class neither parses nor checks its format.
     */
    private String pageRecord;
    //id
    private String pageRecordSerialId;


    public String getAssetSerialId() {
        return assetSerialId;
    }

    public String getPageRecord() {
        return pageRecord;
    }

    public String getPageRecordSerialId() {
        return pageRecordSerialId;
    }

    public void setAssetSerialId(String assetSerialId) {
        this.assetSerialId = assetSerialId;
    }

    public void setPageRecord(String pageRecord) {
        this.pageRecord = pageRecord;
    }

    public void setPageRecordSerialId(String pageRecordSerialId) {
        this.pageRecordSerialId = pageRecordSerialId;
    }
}
