/*
 * Plain data holder for an EPUB highlight: color, label, text, creation time and a values string.
 */
package com.ralrelix.domain.epub;

import com.ralrelix.domain.SyncEntity;

public final class EpubHighlight extends SyncEntity {
    public String color;
    public String id;
    public String label;
    public String text;
    public String createTime;
    public String values;
}
