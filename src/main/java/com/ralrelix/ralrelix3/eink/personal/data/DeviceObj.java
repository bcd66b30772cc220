/*
 * Plain mutable holder pairing a list of typed Device objects with an int limit; unlike
 * DeviceDataObj, the list elements are Device instances rather than raw maps.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

import com.ralrelix.domain.Device;

import java.util.List;

/**
 * <ul>
 * <li>@Title: DeviceObj.java</li>
 * <li>@Description: 设备列表中的data对应的实体类</li>
 * </ul>
 */
public class DeviceObj {
    private List<Device> devices;
    /**
     * Reads as 0 until setLimit is called.
     */
    private int limit;

    public List<Device> getDevices() {
        return devices;
    }

    public int getLimit() {
        return limit;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }

}
