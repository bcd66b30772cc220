/*
 * Plain mutable holder for six strings, account, historyLend, homepage, ralrelixType, type and
 * vendor, each set and read unchanged through its getter and setter.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * <ul>
 * <li>@Title: HistoryDataObj.java</li>
 * <li>@Description: 借阅记录历史</li>
 * </ul>
 */
public class HistoryDataObj {
    private String account;
    /**
     * Kept as a plain String rather than a number or list, so any parsing of its content is left
     * to whoever reads it.
     */
    private String historyLend;
    private String homepage;
    /**
     * Stored separately from type; the two fields are independent and nothing here keeps them
     * consistent.
     */
    private String ralrelixType;
    private String type;
    private String vendor;

    public String getAccount() {
        return account;
    }

    public String getHistoryLend() {
        return historyLend;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getRalrelixType() {
        return ralrelixType;
    }

    public String getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setHistoryLend(String historyLend) {
        this.historyLend = historyLend;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public void setRalrelixType(String ralrelixType) {
        this.ralrelixType = ralrelixType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
