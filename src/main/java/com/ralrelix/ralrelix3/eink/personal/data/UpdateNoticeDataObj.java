/*
 * Plain mutable holder pairing a type string with one NoticeDataObj, each read and written through
 * its getter and setter with no checks; unset fields read as null.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * <ul>
 * <li>@Title: UpdateNoticeDataObj.java</li>
 * <li>@Description: updatenotice更新状态</li>
 * </ul>
 */
public class UpdateNoticeDataObj {

    private NoticeDataObj notice;
    private String type;

    public NoticeDataObj getNotice() {
        return notice;
    }

    public String getType() {
        return type;
    }

    public void setNotice(NoticeDataObj notice) {
        this.notice = notice;
    }

    public void setType(String type) {
        this.type = type;
    }
}
