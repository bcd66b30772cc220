/*
 * Holds a single box type string with a getter and setter; null until set.
 */
package com.ralrelix.ralrelix3.eink;

public class OpenBoxObj {
    private String boxType;

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }
}
