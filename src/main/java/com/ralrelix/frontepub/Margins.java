package com.ralrelix.frontepub;

/** Page margins chosen in the reader settings, as sent to the front-end (setting levels, not pixels). */
public class Margins {
    private int horizontal;
    private int vertical;

    public int getHorizontal() {
        return this.horizontal;
    }

    public int getVertical() {
        return this.vertical;
    }

    public void setHorizontal(int horizontal) {
        this.horizontal = horizontal;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }
}
