package com.ralrelix.assetreader.paint;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A utility class for mapping a screen point into document's point.
 */
public final class PointMapper {

    /**
     * Maps a screen point from screen region to document region.
     *
     * @param point  A point in screen's coordinate.
     * @param screen A region in screen's coordinate.
     * @param dst    A region in document's coordinate.
     * @return The point in the document's coordinate.
     */
    public static PointF mapPoint(PointF point, RectF screen, RectF dst) {
        final PointF dstPoint = new PointF();

        // A zero-width or zero-height screen gives an infinite ratio.
        float xRatio = dst.width() / screen.width(), yRatio = dst.height() / screen.height();

        dstPoint.x = point.x;
        dstPoint.y = point.y;

        // Panning
        dstPoint.offset(-dst.left, -dst.top);
        // Scaling
        dstPoint.x /= xRatio;
        dstPoint.y /= yRatio;
        return dstPoint;
    }
}
