package com.ralrelix.domain;

import java.io.Serializable;

public final class SyncBookmark extends SyncEntity implements Serializable {

    /**
     * 笔记编号
     */
    public String id;

    /**
     * 内容编号
     */
    public String bookId;

    /**
     * 范围
     */
    public AssetType range;

    /**
     * 标题
     */
    public String title;

    /**
     * 位置
     */
    public long position;

    /**
     * 标识颜色
     */
    public String color;

    /**
     * 百分比
     */
    public float progress;

    /**
     * 附注
     */
    public String note;

    /**
     * The page the older reader (AssetReaderActivity) keeps as the reading position
     */
    public String pageId;

    public SyncBookmark(String bookId, AssetType range, String title) {
        this.bookId = bookId;
        this.range = range;
        this.title = title;
    }

}
