/*
 * Plain mutable holder pairing a type string with a list of EntranceDataObj entries; despite its
 * name it does no sorting itself.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

import java.util.List;

/**
 * <ul>
 * <li>@Title: SortEntrancesObj.java</li>
 * <li>@Description: entrances个人中心入口对象</li>
 * </ul>
 */
public class SortEntrancesObj {

    /**
     * Stored by reference, so changes made to the list returned by getEntrances show through this
     * object too.
     */
    private List<EntranceDataObj> entrances;
    private String type;

    public List<EntranceDataObj> getEntrances() {
        return entrances;
    }

    public String getType() {
        return type;
    }

    public void setEntrances(List<EntranceDataObj> entrances) {
        this.entrances = entrances;
    }

    public void setType(String type) {
        this.type = type;
    }
}
