/*
 * Holds one handwriting entry. It pairs the reading position from CurrentLayoutProgressObj with
 * the page content from WritingDataObj, plus a commit status and an update time. The setters store
 * the references given, so changes to those objects remain visible through this one.
 */
package com.ralrelix.frontepub.freehand;

public class HandDataObj {

    private String commitStatus;
    private CurrentLayoutProgressObj currentLayoutProgress;
    /**
     * Unlike the long update times in Freehands and HandWritingsObj, this time is kept as a
     * string.
     */
    private String updateTime;
    private WritingDataObj writingData;

    public String getCommitStatus() {
        return commitStatus;
    }

    public CurrentLayoutProgressObj getCurrentLayoutProgress() {
        return currentLayoutProgress;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public WritingDataObj getWritingData() {
        return writingData;
    }

    public void setCommitStatus(String commitStatus) {
        this.commitStatus = commitStatus;
    }

    public void setCurrentLayoutProgress(CurrentLayoutProgressObj currentLayoutProgress) {
        this.currentLayoutProgress = currentLayoutProgress;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWritingData(WritingDataObj writingData) {
        this.writingData = writingData;
    }
}
