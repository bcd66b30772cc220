/*
 * Plain mutable holder pairing a type string with a list of Vendors objects, read and written
 * through its getter and setter.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

import java.util.List;

/**
 * <ul>
 * <li>@Title: EntranceListDataObj.java</li>
 * <li>@Description: entrancelist个人中心入口集合</li>
 * </ul>
 */
public class EntranceListDataObj {

    /**
     * The field and its accessors are spelled addVenders while the element type is Vendors;
     * renaming one does not rename the other.
     */
    private List<Vendors> addVenders;
    private String type;

    public List<Vendors> getAddVenders() {
        return addVenders;
    }

    public String getType() {
        return type;
    }

    public void setAddVenders(List<Vendors> addVenders) {
        this.addVenders = addVenders;
    }

    public void setType(String type) {
        this.type = type;
    }
}
