// Stand-in for com.radaee.pdf.Matrix of the RadaeePDF SDK (commercial, not served): the PDF-to-
// bitmap transform device = (sx * x + x0, sy * y + y0), where callers pass sy = -scale so the
// PDF's upward y axis turns into the bitmap's downward one.
package com.radaee.pdf;

public final class Matrix {
    float sx;
    float sy;
    float x0;
    float y0;

    public Matrix(float sx, float sy, float x0, float y0) {
        this.sx = sx;
        this.sy = sy;
        this.x0 = x0;
        this.y0 = y0;
    }

    /** Turns the transform into its inverse: device to page, x = (dx - x0) / sx. */
    public void Invert() {
        x0 = -x0 / sx;
        y0 = -y0 / sy;
        sx = 1 / sx;
        sy = 1 / sy;
    }

    public void Destroy() {
    }
}
