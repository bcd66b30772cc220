/*
 * Adds a scale value to an Android PointF, set through one of two constructors.
 */
package com.ralrelix.domain.phej;

import android.graphics.PointF;

public class HyPointF extends PointF {
    public float scale;
    /**
     * Leaves scale at its default of 0; only the three-argument constructor clamps, turning 0.5
     * into 1.0.
     */
    public HyPointF(float x, float y) {
        super();
        this.set(x, y);
    }
    public HyPointF(float x, float y, float scale) {
        super();
        this.set(x, y);
        // never below 1
        this.scale = scale < 1.0f ? 1.0f : scale;
    }
}
