/*
 * Lists the reader's three color modes, each with a name, a background hex color and a text color.
 */
package com.ralrelix.newepub;

public enum ColorMode {
    WHITE("white", "#FFFFFF", "black"),
    BROWN("brown", "#F4EFDB", "black"),
    /**
     * The text color may be a color name or a hex value, so consumers must accept both forms.
     */
    NIGHT("night", "#000000", "#cccccc");
    
    private final String colorName;
    private final String hexColor;
    private final String textColor;

    private ColorMode(String colorName, String hexColor, String textColor) {
        this.colorName = colorName;
        this.hexColor = hexColor;
        this.textColor = textColor;
    }

    public String getColorName() {
        return this.colorName;
    }

    public String getHexColor() {
        return this.hexColor;
    }

    public String getTextColor() {
        return this.textColor;
    }
}
