/*
 * One font the EPUB reader offers: CSS family name, weight, the sample text shown for it and
 * the URL (file) it is loaded from.
 */
package com.ralrelix.domain.epub;

public class FontFace {
    private String fontFamily;
    private String weight;
    private String text;
    private String url;

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
