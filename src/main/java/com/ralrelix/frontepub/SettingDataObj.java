/*
 * Mutable bean for the reader's current display settings: contrast, font weight, pagination
 * switches, letter spacing and line height as ints, margins, orientation, selected font face, a
 * Turner and writing mode. Each field has one plain getter and setter. The no-argument constructor
 * leaves numbers at 0, booleans false and references null.
 */
package com.ralrelix.frontepub;

public class SettingDataObj {
    /**
     * Any int is accepted for contrast, and no bounds are applied here.
     */
    private int contrast;
    private String fontWeight;
    /**
     * enablePagination and paginationVisible are independent flags, and neither setter changes the
     * other.
     */
    private boolean enablePagination;
    private int letterSpacing;
    private int lineHeight;
    /**
     * Margins and Turner are held by reference, so each getter returns the object this instance
     * keeps, and changes made to it show here.
     */
    private Margins margins;
    private String orientation;
    private boolean paginationVisible;
    private String selectedFontFace;
    private Turner turner;
    private String writingMode;


    public int getContrast() {
        return contrast;
    }


    public String getFontWeight() {
        return fontWeight;
    }


    public boolean isEnablePagination() {
        return enablePagination;
    }


    public int getLetterSpacing() {
        return letterSpacing;
    }


    public int getLineHeight() {
        return lineHeight;
    }


    public Margins getMargins() {
        return margins;
    }


    public String getOrientation() {
        return orientation;
    }


    public boolean isPaginationVisible() {
        return paginationVisible;
    }


    public String getSelectedFontFace() {
        return selectedFontFace;
    }


    public Turner getTurner() {
        return turner;
    }


    public String getWritingMode() {
        return writingMode;
    }


    public void setContrast(int contrast) {
        this.contrast = contrast;
    }


    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }


    public void setEnablePagination(boolean enablePagination) {
        this.enablePagination = enablePagination;
    }


    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }


    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }


    public void setMargins(Margins margins) {
        this.margins = margins;
    }


    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }


    public void setPaginationVisible(boolean paginationVisible) {
        this.paginationVisible = paginationVisible;
    }


    public void setSelectedFontFace(String selectedFontFace) {
        this.selectedFontFace = selectedFontFace;
    }


    public void setTurner(Turner turner) {
        this.turner = turner;
    }


    public void setWritingMode(String writingMode) {
        this.writingMode = writingMode;
    }


    public SettingDataObj() {
        super();
    }

}
