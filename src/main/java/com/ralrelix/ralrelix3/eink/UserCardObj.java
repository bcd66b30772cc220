/*
 * Describes one user card: card number, library code, start and end dates, overdue flag, status
 * code and timestamp. Dates stay strings with no parsing or checking here. A new instance has null
 * strings, null overdue, status 0 and timeStamp 0.
 */
package com.ralrelix.ralrelix3.eink;

public class UserCardObj {
    private String endDate;
    private String libraryCode;
    /**
     * Boxed Boolean, so it can be null when never set, unlike the primitive status and timeStamp,
     * which read as 0; callers unboxing getOverdue must check for null first.
     */
    private Boolean overdue;
    private String startDate;
    private int status;
    /**
     * A long with no unit or conversion applied in this class.
     */
    private long timeStamp;
    private String userCard;

    public String getEndDate() {
        return endDate;
    }

    public String getLibraryCode() {
        return libraryCode;
    }

    public Boolean getOverdue() {
        return overdue;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUserCard() {
        return userCard;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLibraryCode(String libraryCode) {
        this.libraryCode = libraryCode;
    }

    public void setOverdue(Boolean overdue) {
        this.overdue = overdue;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserCard(String userCard) {
        this.userCard = userCard;
    }
}
