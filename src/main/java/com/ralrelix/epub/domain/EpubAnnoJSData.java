/*
 * Mutable holder for one annotation's color, text, xpath string and list of merge strings, with a
 * getter and setter per field and a no-argument constructor.
 */
package com.ralrelix.epub.domain;

import java.util.List;

public class EpubAnnoJSData {
    private String color;
    private List<String> merges;
    private String text;
    private String xpath;


    public String getColor() {
        return color;
    }


    public void setColor(String color) {
        this.color = color;
    }


    public List<String> getMerges() {
        return merges;
    }


    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through getMerges.
     */
    public void setMerges(List<String> merges) {
        this.merges = merges;
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }


    public String getXpath() {
        return xpath;
    }


    public void setXpath(String xpath) {
        this.xpath = xpath;
    }


    public EpubAnnoJSData() {
        super();
    }
}
