/*
 * Holds one piece of hit text with its key and title; selected starts true, and before and after
 * are left null by the constructor.
 */
package com.ralrelix.assetreader.media;

import java.io.Serializable;

public final class TextSegment implements Serializable {
    public boolean selected = true;
    public String title;
    public String text;
    String key;
    String before;
    String after;

    public TextSegment(String key, String title, String text) {
        this.title = title;
        this.key = key;
        this.text = text;
    }
}
