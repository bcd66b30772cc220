package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * <ul>
 * <li>@Title: NoticeDataObj.java</li>
 * <li>@Description: 个人中心公告 (one notice: a notification shown on the device)</li>
 * </ul>
 * id is the status-bar notification's id; the page hands it back (updateNotice) to open that notice.
 */
public class NoticeDataObj {
    private int id;
    private String title;
    private String text;
    private long time;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
