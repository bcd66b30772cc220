package com.ralrelix.domain;

/**
 * One reading-time record of a book as the EPUB front-end reports it (setPageRecord JSON, read by
 * Gson): which book and reader it belongs to, the day and hour it falls on and how long was read.
 */
public class ReadingRecord extends SyncBase {
    private String uuid;
    private String assetSerialId;
    private String ownerCode;
    private String categoryName;
    private String readingId;
    private String readingType;
    private String platform;
    private long startDate;
    private long duration;
    private int year;
    private int month;
    private int date;
    private int hour;
    private String vendor;
    private String userId;
    private String type;
    private String assetUUID;
    private String brn;
    private String os;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getAssetSerialId() { return assetSerialId; }
    public void setAssetSerialId(String assetSerialId) { this.assetSerialId = assetSerialId; }
    public String getOwnerCode() { return ownerCode; }
    public void setOwnerCode(String ownerCode) { this.ownerCode = ownerCode; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    public String getReadingId() { return readingId; }
    public void setReadingId(String readingId) { this.readingId = readingId; }
    public String getReadingType() { return readingType; }
    public void setReadingType(String readingType) { this.readingType = readingType; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public long getStartDate() { return startDate; }
    public void setStartDate(long startDate) { this.startDate = startDate; }
    public long getDuration() { return duration; }
    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDate() { return date; }
    public int getHour() { return hour; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setYear(int year) { this.year = year; }
    public void setMonth(int month) { this.month = month; }
    public void setDate(int date) { this.date = date; }
    public void setHour(int hour) { this.hour = hour; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAssetUUID() { return assetUUID; }
    public void setAssetUUID(String assetUUID) { this.assetUUID = assetUUID; }
    public String getBrn() { return brn; }
    public void setBrn(String brn) { this.brn = brn; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
}
