/*
 * Plain mutable holder for one entrance entry: description, type and vendor strings plus an int
 * sort key, each set and read through a getter and setter with no checks.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * <ul>
 * <li>@Title: EntranceDataObj.java</li>
 * <li>@Description: entrances个人中心入口对象</li>
 * </ul>
 */
public class EntranceDataObj {

    private String description;
    /**
     * Only stored here; nothing in this class orders entries by it, and an unset value reads as 0.
     */
    private int entranceSort;
    private String type;
    private String vendor;


    public String getDescription() {
        return description;
    }

    public int getEntranceSort() {
        return entranceSort;
    }

    public String getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEntranceSort(int entranceSort) {
        this.entranceSort = entranceSort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
