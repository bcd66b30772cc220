/*
 * One memo (an image stamp with its text placed on a page) as the cloud store holds it: MemoSync
 * reads pages of these and turns each into an ImageStamp. Written from MemoSync's reads; the fields
 * are filled by Jackson through the setters.
 */
package com.ralrelix.cloud;

public class MemoSData extends SData {
    private String userId;
    private String vendor;
    private String brn;
    private String uuid;
    private double canvasWidth;
    private double canvasHeight;
    private String itemId;
    private String point;
    private String memoId;
    private String text;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getBrn() { return brn; }
    public void setBrn(String brn) { this.brn = brn; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public double getCanvasWidth() { return canvasWidth; }
    public void setCanvasWidth(double canvasWidth) { this.canvasWidth = canvasWidth; }
    public double getCanvasHeight() { return canvasHeight; }
    public void setCanvasHeight(double canvasHeight) { this.canvasHeight = canvasHeight; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getPoint() { return point; }
    public void setPoint(String point) { this.point = point; }
    public String getMemoId() { return memoId; }
    public void setMemoId(String memoId) { this.memoId = memoId; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
