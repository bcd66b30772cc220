/*
 * Mutable holder for where reading last stopped: a double position, a spine id and a spine index.
 */
package com.ralrelix.frontepub;

public class FrontLastReadingProgress {
    private double position;
    private String spineId;
    /**
     * This is a boxed Integer, so unlike position it can be null when no index was set, and
     * callers that unbox it must check for that.
     */
    private Integer spineIndex;


    public double getPosition() {
        return position;
    }


    public String getSpineId() {
        return spineId;
    }


    public Integer getSpineIndex() {
        return spineIndex;
    }


    public void setPosition(double position) {
        this.position = position;
    }


    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }


    public void setSpineIndex(Integer spineIndex) {
        this.spineIndex = spineIndex;
    }
}
