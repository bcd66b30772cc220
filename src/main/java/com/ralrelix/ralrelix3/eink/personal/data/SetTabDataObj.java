package com.ralrelix.ralrelix3.eink.personal.data;

/** The personal page's request to switch to a tab (its key). */
public class SetTabDataObj {
    private String tab;

    public String getTab() {
        return tab;
    }
}
