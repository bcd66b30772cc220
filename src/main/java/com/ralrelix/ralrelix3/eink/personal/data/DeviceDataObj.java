/*
 * Plain mutable holder for an account string, a vendor string, an int limit and a list of devices
 * kept as untyped string-keyed maps; no validation or defaults are applied, so unset fields read
 * as null or 0.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

import java.util.List;
import java.util.Map;

/**
 * <ul>
 * <li>@Title: DeviceDataObj.java</li>
 * <li>@Description: 设备列表中的data对应的实体类</li>
 * </ul>
 */
public class DeviceDataObj {
    private String account;
    /**
     * Each device stays a raw map, so readers fetch its values by key and cast them themselves.
     */
    private List<Map<String, Object>> devices;
    private int limit;
    private String vendor;

    public String getAccount() {
        return account;
    }

    public List<Map<String, Object>> getDevices() {
        return devices;
    }

    public int getLimit() {
        return limit;
    }

    public String getVendor() {
        return vendor;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDevices(List<Map<String, Object>> devices) {
        this.devices = devices;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
