/*
 * Keeps a straight-line stroke as only a start point and the latest point. From the third point
 * on, each new point replaces the previous end, and the Path is rebuilt as one segment between the
 * two. drawOn paints it with the inherited paint, and the add methods differ only in pressure.
 */
package com.ralrelix.domain.drawing;

import android.graphics.Canvas;
import annot.ink.PenStyle;
import android.graphics.Path;

import com.ralrelix.domain.phej.HyPointF;
import java.util.List;

public final class LineStroke extends Stroke {

    private Path path;

    public LineStroke(int pageX, int pageY, String serial, String color) {
        super(pageX, pageY, serial, color);

        path = new Path();
    }

    @Override
    public final void addPoint(float x, float y) {
        List<HyPointF> points = getPoints();
        // Without pressure, a fixed value of 5.0 is stored.
        HyPointF pointF = new HyPointF(x, y, 5.0f);
        if (points.size() == 0) {
            path.moveTo(pointF.x, pointF.y);
        }
        if (points.size() == 1) {
            path.lineTo(pointF.x, pointF.y);
        }
        // This check must follow the size-1 check: after remove the size is 1, so placed earlier
        // the size-1 branch would also run and append a second segment. Example: start (0,0), end
        // (5,5), then (9,2) leaves points (0,0),(9,2) and one segment between them.
        if (points.size() == 2) {
            points.remove(1);
            path.reset();
            path.moveTo(points.get(0).x, points.get(0).y);
            path.lineTo(pointF.x, pointF.y);
        }
        points.add(pointF);
    }

    @Override
    public final void addPointWithPressure(float x, float y, float pressure) {
        List<HyPointF> points = getPoints();
        HyPointF pointF = new HyPointF(x, y, pressure);
        if (points.size() == 0) {
            path.moveTo(pointF.x, pointF.y);
        }
        if (points.size() == 1) {
            path.lineTo(pointF.x, pointF.y);
        }
        if (points.size() == 2) {
            points.remove(1);
            path.reset();
            path.moveTo(points.get(0).x, points.get(0).y);
            path.lineTo(pointF.x, pointF.y);
        }
        points.add(pointF);
    }

    @Override
    public final void drawOn(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final PenStyle getType() {
        return PenStyle.STRAIGHT;
    }
}
