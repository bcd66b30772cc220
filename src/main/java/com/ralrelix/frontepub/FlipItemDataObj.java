/*
 * Mutable bean carrying one item's position and progress as floats, plus a spine id, a spine index
 * and a type string, with one getter and setter per field.
 */
package com.ralrelix.frontepub;

public class FlipItemDataObj {
    /**
     * The float fields read as 0 until they are set.
     */
    private float position;
    private float progress;
    private String spineId;
    /**
     * This is a primitive int, so an index that was never set reads as 0, not null.
     */
    private int spineIndex;
    private String type;


    public float getPosition() {
        return position;
    }


    public float getProgress() {
        return progress;
    }


    public String getSpineId() {
        return spineId;
    }


    public int getSpineIndex() {
        return spineIndex;
    }


    public String getType() {
        return type;
    }


    public void setPosition(float position) {
        this.position = position;
    }


    public void setProgress(float progress) {
        this.progress = progress;
    }


    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }


    public void setSpineIndex(int spineIndex) {
        this.spineIndex = spineIndex;
    }


    public void setType(String type) {
        this.type = type;
    }


    public FlipItemDataObj() {
        super();
    }

}
