/*
 * Builds a smoothed freehand stroke by storing each point in the inherited list and extending an
 * Android Path, which drawOn paints with the inherited paint. From the third point on, segments
 * are quadratic curves ending at midpoints, so the joints stay smooth. The two add methods differ
 * only in pressure.
 */
package com.ralrelix.domain.drawing;

import android.graphics.Canvas;
import annot.ink.PenStyle;
import android.graphics.Path;
import android.graphics.PointF;

import com.ralrelix.domain.phej.HyPointF;
import java.util.List;

public final class CurveStroke extends Stroke {

    /**
     * Every added point extends this path and it is never reset, so it covers all points added so
     * far.
     */
    private Path path;

    public CurveStroke(int pageX, int pageY, String serial, String color) {

        super(pageX, pageY, serial, color);
        path = new Path();
    }

    @Override
    public final void addPoint(float x, float y) {
        List<HyPointF> points = getPoints();
        // Points added without pressure get a fixed pressure of 5.0.
        HyPointF p = new HyPointF(x, y, 5.0f);
        if (points.isEmpty()) {
            points.add(p);
            path.moveTo(p.x, p.y);
        } else {
            points.add(p);
            // Example: after (0,0) and (10,0), adding (10,10) calls quadTo(10,0, 10,5). The
            // previous point is the control and the midpoint is the end, so the path stops half a
            // segment short of the newest point.
            if (points.size() >= 3) {
                PointF p0 = points.get(points.size() - 2);
                PointF p1 = points.get(points.size() - 1);

                float cx = (p1.x + p0.x) / 2.0f;
                float cy = (p1.y + p0.y) / 2.0f;

                path.quadTo(p0.x, p0.y, cx, cy);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
    }

    @Override
    public final void addPointWithPressure(float x, float y, float pressure) {
        List<HyPointF> points = getPoints();
        HyPointF p = new HyPointF(x, y, pressure);
        if (points.isEmpty()) {
            points.add(p);
            path.moveTo(p.x, p.y);
        } else {
            points.add(p);
            if (points.size() >= 3) {
                PointF p0 = points.get(points.size() - 2);
                PointF p1 = points.get(points.size() - 1);

                float cx = (p1.x + p0.x) / 2.0f;
                float cy = (p1.y + p0.y) / 2.0f;

                path.quadTo(p0.x, p0.y, cx, cy);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
    }

    @Override
    public final void drawOn(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final PenStyle getType() {
        return PenStyle.CURVE;
    }
}
