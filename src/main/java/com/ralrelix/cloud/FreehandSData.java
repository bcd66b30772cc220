/*
 * Extends SData with a page's freehand record: the identifiers assetUUID, brn, spineId and uuid,
 * the client fields domainId, os and platform, the canvas size and the curves. Access is through
 * plain getters and setters, with no checks.
 */
package com.ralrelix.cloud;

public class FreehandSData extends SData {
    private String assetUUID;
    private String brn;
    /**
     * Canvas size is double here, while FreehandCurves keeps it as int, so values moved between
     * them need a cast.
     */
    private double canvasHeight;
    private double canvasWidth;
    /**
     * curves is one string, not a list of FreehandCurves; nothing in this class converts between
     * the two.
     */
    private String curves;
    private String domainId;
    private String os;
    private String platform;
    private String spineId;
    private String uuid;

    public FreehandSData() {
    }

    public String getAssetUUID() {
        return this.assetUUID;
    }

    public String getBrn() {
        return this.brn;
    }

    public double getCanvasHeight() {
        return this.canvasHeight;
    }

    public double getCanvasWidth() {
        return this.canvasWidth;
    }

    public String getCurves() {
        return this.curves;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getOs() {
        return this.os;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getSpineId() {
        return this.spineId;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCanvasHeight(double canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setCanvasWidth(double canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setCurves(String curves) {
        this.curves = curves;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
