/*
 * Holds a list of device identifier strings, stored and returned as the same list object with no
 * copying or null checks.
 */
package com.ralrelix.ralrelix3.ad;

import java.util.List;

public class AdDeviceObj {
    private List<String> adMobDevice;

    public List<String> getAdMobDevice() {
        return adMobDevice;
    }

    public void setAdMobDevice(List<String> adMobDevice) {
        this.adMobDevice = adMobDevice;
    }
}
