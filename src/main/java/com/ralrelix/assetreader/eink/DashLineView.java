/*
 * Draws one black dashed stroke along the top edge when the view is at least as wide as it is
 * tall, and down the left edge otherwise. All three constructors call init, which sets up the
 * paint and path once.
 */
package com.ralrelix.assetreader.eink;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {

    private Paint paint;
    private Path path;
    private DashPathEffect dashPathEffect;

    public DashLineView(Context context) {
        super(context);
        init();
    }

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Stroke width is 4 dp converted to pixels, e.g. 8 px at density 2.
        float width = 4 * density;

        // Dashes and gaps are 20 px each and are not scaled by density; phase 0 starts with a dash
        // at the origin.
        float[] ff = {20, 20};
        dashPathEffect = new DashPathEffect(ff, 0);

        paint = new Paint();
        paint.setPathEffect(dashPathEffect);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        paint.setColor(Color.BLACK);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int h = getMeasuredHeight();
        int w = getMeasuredWidth();
        path.reset();
        // A square view counts as horizontal.
        if (h <= w) {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            canvas.drawPath(path, paint);
        } else {
            path.moveTo(0, 0);
            path.lineTo(0, h);
            canvas.drawPath(path, paint);
        }
    }
}
