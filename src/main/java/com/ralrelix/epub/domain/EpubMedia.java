/*
 * One <par> of an EPUB3 media overlay (SMIL): the id of the par, the text fragment it highlights
 * (textSrc), the audio file (src) with its clipBegin/clipEnd clock values, and, once the page is
 * laid out, where the text sits on the page (rect, as ";"-separated JSON rects, and paintRect).
 * nodeIndex and mediaSmile name the spine item and the SMIL file the clip belongs to.
 */
package com.ralrelix.epub.domain;

import android.graphics.Rect;

import java.util.List;

public class EpubMedia {
    private String id;
    private String textSrc;
    private String src;
    private String clipBegin;
    private String clipEnd;
    private String rect;
    private List<Rect> paintRect;
    private int nodeIndex;
    private String mediaSmile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTextSrc() {
        return textSrc;
    }

    public void setTextSrc(String textSrc) {
        this.textSrc = textSrc;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getClipBegin() {
        return clipBegin;
    }

    public void setClipBegin(String clipBegin) {
        this.clipBegin = clipBegin;
    }

    public String getClipEnd() {
        return clipEnd;
    }

    public void setClipEnd(String clipEnd) {
        this.clipEnd = clipEnd;
    }

    /** clipBegin in milliseconds. */
    public int getClipBeginWithMs() {
        return clockToMs(clipBegin);
    }

    /** clipEnd in milliseconds. */
    public int getClipEndWithMs() {
        return clockToMs(clipEnd);
    }

    public String getRect() {
        return rect;
    }

    public void setRect(String rect) {
        this.rect = rect;
    }

    public List<Rect> getPaintRect() {
        return paintRect;
    }

    public void addPaintRect(Rect rect) {
        if (paintRect == null) {
            paintRect = new java.util.ArrayList<>();
        }
        paintRect.add(rect);
    }

    public void setPaintRect(List<Rect> paintRect) {
        this.paintRect = paintRect;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        this.nodeIndex = nodeIndex;
    }

    public String getMediaSmile() {
        return mediaSmile;
    }

    public void setMediaSmile(String mediaSmile) {
        this.mediaSmile = mediaSmile;
    }

    /**
     * Converts a SMIL clock value to milliseconds: full or partial clock values ("0:01:02.5",
     * "01:02.5") and timecounts with an optional metric ("2.5s", "1500ms", "1.5min", "1h", "2.5").
     * A missing or unreadable value gives 0.
     */
    public static int clockToMs(String clock) {
        if (clock == null) {
            return 0;
        }
        String value = clock.trim();
        if (value.startsWith("npt=")) {
            value = value.substring(4);
        }
        try {
            if (value.contains(":")) {
                String[] parts = value.split(":");
                double seconds = 0;
                for (String part : parts) {
                    seconds = seconds * 60 + Double.parseDouble(part);
                }
                return (int) Math.round(seconds * 1000);
            }
            if (value.endsWith("ms")) {
                return (int) Math.round(Double.parseDouble(value.substring(0, value.length() - 2)));
            }
            if (value.endsWith("min")) {
                return (int) Math.round(Double.parseDouble(value.substring(0, value.length() - 3)) * 60000);
            }
            if (value.endsWith("h")) {
                return (int) Math.round(Double.parseDouble(value.substring(0, value.length() - 1)) * 3600000);
            }
            if (value.endsWith("s")) {
                value = value.substring(0, value.length() - 1);
            }
            return (int) Math.round(Double.parseDouble(value) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
