/*
 * Describes one freehand stroke: the points as a single string, the stroke's colour as a string,
 * its alpha and width as doubles, and the int size of the canvas it was drawn on. It does not
 * extend SData. The no-argument constructor leaves the numbers at 0 and the strings null.
 */
package com.ralrelix.cloud;

public class FreehandCurves {
    private int canvasHeight;
    private int canvasWidth;
    private String points;
    private double strokeAlpha;
    private String strokeColor;
    private double strokeWidth;

    public FreehandCurves() {
    }

    public int getCanvasHeight() {
        return this.canvasHeight;
    }

    public int getCanvasWidth() {
        return this.canvasWidth;
    }

    public String getPoints() {
        return this.points;
    }

    public double getStrokeAlpha() {
        return this.strokeAlpha;
    }

    public String getStrokeColor() {
        return this.strokeColor;
    }

    public double getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setStrokeAlpha(double strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(double strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Arguments run points, alpha, colour, stroke width, then canvasWidth before canvasHeight.
     * Swapping the two ints still compiles but transposes the canvas; for example, 800, 600 means
     * 800 wide and 600 high.
     */
    public FreehandCurves(String points, double strokeAlpha, String strokeColor, double strokeWidth, int canvasWidth, int canvasHeight) {
        this.points = points;
        this.strokeAlpha = strokeAlpha;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }
}
