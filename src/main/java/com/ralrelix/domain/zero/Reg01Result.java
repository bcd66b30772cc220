/*
 * Holds deviceId, serialId and tokenId strings plus a long ts, with plain accessors that store and
 * return values unchanged and no validation.
 */
package com.ralrelix.domain.zero;

public class Reg01Result {

    private String deviceId;
    private String serialId;
    private String tokenId;
    /**
     * ts is a primitive long, so it reads 0 until set, never null.
     */
    private long ts;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String value) { this.deviceId = value; }

    public String getSerialId() { return serialId; }
    public void setSerialId(String value) { this.serialId = value; }

    public String getTokenId() { return tokenId; }
    public void setTokenId(String value) { this.tokenId = value; }

    public long getTs() { return ts; }
    public void setTs(long value) { this.ts = value; }
}
