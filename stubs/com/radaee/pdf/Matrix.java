// Stand-in for com.radaee.pdf.Matrix of the RadaeePDF SDK (commercial, not served): the PDF-to-
// bitmap transform device = (sx * x + x0, sy * y + y0), where callers pass sy = -scale so the
// PDF's upward y axis turns into the bitmap's downward one.
package com.radaee.pdf;

public final class Matrix {
    final float sx;
    final float sy;
    final float x0;
    final float y0;

    public Matrix(float sx, float sy, float x0, float y0) {
        this.sx = sx;
        this.sy = sy;
        this.x0 = x0;
        this.y0 = y0;
    }

    public void Destroy() {
    }
}
