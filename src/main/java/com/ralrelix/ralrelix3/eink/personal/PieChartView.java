/*
 * Draws a pie chart as filled wedges, one for each index that has both a value and a color, each
 * value a percentage of the circle. Wedges start at 90 degrees, which on a Canvas points straight
 * down, and run clockwise. setData and setColors replace the arrays and call invalidate to redraw.
 */
package com.ralrelix.ralrelix3.eink.personal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChartView extends View {
    public RectF pieBounds;
    public final Paint slicePaint = new Paint();
    public float[] sliceValues;
    public int[] sliceColors;

    public PieChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        slicePaint.setAntiAlias(true);
        slicePaint.setStyle(Paint.Style.FILL);
        // The four default 25% slices draw nothing until setColors supplies colors, since the loop
        // stops at the shorter array.
        sliceValues = new float[]{25.0f, 25.0f, 25.0f, 25.0f};
        sliceColors = new int[]{};
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int min = Math.min(getWidth(), getHeight());
        // The bounds are a square on the smaller side, worked out on the first draw only and then
        // kept, so a later resize does not change them.
        if (pieBounds == null) {
            float size = min;
            pieBounds = new RectF(0.0f, 0.0f, size, size);
        }
        // With values {50, 25, 25} the sweeps are 180, 90 and 90 degrees, starting at 90, 270 and
        // 360; values that do not sum to 100 leave a gap or overlap.
        float startAngle = 90.0f;
        for (int i = 0; i < sliceValues.length && i < sliceColors.length; i++) {
            slicePaint.setColor(sliceColors[i]);
            // slice values are percentages of the full circle
            float sweepAngle = (sliceValues[i] / 100.0f) * 360.0f;
            canvas.drawArc(pieBounds, startAngle, sweepAngle, true, slicePaint);
            startAngle += sweepAngle;
        }
    }

    public void setColors(int[] colors) {
        this.sliceColors = colors;
        invalidate();
    }

    public void setData(float[] values) {
        this.sliceValues = values;
        invalidate();
    }
}
