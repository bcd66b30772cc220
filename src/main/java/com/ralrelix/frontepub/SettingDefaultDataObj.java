/*
 * Mutable bean for default display settings: pagination flags, font weight, letter spacing, line
 * height, margins, selected font face, text alignment, a Turner, type setting and writing mode. It
 * shares most fields with SettingDataObj, but it has textAlign and typeSetting and lacks contrast
 * and orientation. The two classes share no type, so moving values between them means copying
 * fields one by one.
 */
package com.ralrelix.frontepub;

public class SettingDefaultDataObj {
    private boolean enablePagination;
    private String fontWeight;
    /**
     * The int fields read 0 when a default object is built without setting them.
     */
    private int letterSpacing;
    private int lineHeight;
    private Margins margins;
    private boolean paginationVisible;
    private String selectedFontFace;
    /**
     * textAlign and typeSetting are free strings, and no allowed values are checked here.
     */
    private String textAlign;
    /**
     * The Turner is held by reference, so sharing one Turner between a default and a current
     * settings object lets edits to one show in the other.
     */
    private Turner turner;
    private String typeSetting;
    private String writingMode;


    public boolean isEnablePagination() {
        return enablePagination;
    }


    public void setEnablePagination(boolean enablePagination) {
        this.enablePagination = enablePagination;
    }


    public String getFontWeight() {
        return fontWeight;
    }


    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }


    public int getLetterSpacing() {
        return letterSpacing;
    }


    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }


    public int getLineHeight() {
        return lineHeight;
    }


    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }


    public Margins getMargins() {
        return margins;
    }


    public void setMargins(Margins margins) {
        this.margins = margins;
    }


    public boolean isPaginationVisible() {
        return paginationVisible;
    }


    public void setPaginationVisible(boolean paginationVisible) {
        this.paginationVisible = paginationVisible;
    }


    public String getSelectedFontFace() {
        return selectedFontFace;
    }


    public void setSelectedFontFace(String selectedFontFace) {
        this.selectedFontFace = selectedFontFace;
    }


    public String getTypeSetting() {
        return typeSetting;
    }


    public void setTypeSetting(String typeSetting) {
        this.typeSetting = typeSetting;
    }


    public String getTextAlign() {
        return textAlign;
    }


    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }


    public Turner getTurner() {
        return turner;
    }


    public void setTurner(Turner turner) {
        this.turner = turner;
    }


    public String getWritingMode() {
        return writingMode;
    }


    public void setWritingMode(String writingMode) {
        this.writingMode = writingMode;
    }


    public SettingDefaultDataObj() {
        super();
    }

}
