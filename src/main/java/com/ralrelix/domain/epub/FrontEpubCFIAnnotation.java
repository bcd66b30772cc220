/*
 * Describes one highlight or note by spine id, CFI position, marked text, note, chapter title,
 * color and style, plus create and update times. Unlike the other annotation classes it does not
 * extend SyncBase and keeps its own timestamps.
 */
package com.ralrelix.domain.epub;

public class FrontEpubCFIAnnotation {

    /**
     * Names the spine item the cfi string points into; this class holds no asset id of its own.
     */
    private String spineId;
    private String cfi; //cfi 标注位置
    private String text; //标注的文本
    private String notes; //评论内容
    private String chapterTitle; //章节标题
    private String color; // 高亮显示颜色
    private String style; //标记类型

    /**
     * Both times stay 0 until set, and no setter keeps updateTime at or after createTime.
     */
    private long createTime;
    private long updateTime;

    public String getCfi() {
        return cfi;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNotes() {
        return notes;
    }

    public String getSpineId() {
        return spineId;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCfi(String cfi) {
        this.cfi = cfi;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
