/*
 * Builds one ink stroke on a page by feeding touch points into an Android Path and drawing that
 * path with the stroke's own Paint. The mode field picks the geometry: 0 smooths points into
 * quadratic curves, any other value keeps a single straight line from the first point to the
 * latest one. The points list and path are shared state that must change together, since the
 * straight mode rebuilds the path from the stored anchor point. A stroke is made through the
 * five-argument constructor, which sets up the paint and an empty path, then receives addPoint
 * calls, and is finally drawn or serialized.
 */
package annot.ink;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.ralrelix.domain.SyncBase;
import com.ralrelix.domain.phej.HyPointF;

import java.util.ArrayList;
import java.util.HashMap;

public final class InkStroke extends SyncBase {
    public final String uuid;
    public String text;
    public String label;

    public String source;

    /** Size of the page canvas the points were drawn on (the notes exports use it as SVG view box). */
    public int canvasWidth;
    public int canvasHeight;
    public String pageKey;

    public String pageId;

    /**
     * Holds HyPointF values; straightPoint and serializePoints cast elements to HyPointF, so no
     * other point type may be added.
     */
    public final ArrayList points;
    /**
     * Grown one segment per added point; the byte-marker constructor leaves it null, so only the
     * five-argument constructor yields a stroke that can take points or be drawn.
     */
    public Path path;
    public final Paint paint;
    /**
     * Kept equal to the paint's width only when the width is changed through setStrokeWidth.
     */
    public float strokeWidth = 5F;
    /**
     * 0 selects curved smoothing and any other value a straight line; it is stored after the
     * delegated constructor runs, so it is 0 while that constructor executes.
     */
    public int mode;

    public final void addPoint(float x, float y) {
        switch (mode) {
            case 0:
                curvePoint(x, y);
                break;
            default:
                straightPoint(x, y);
                break;
        }
    }

    /**
     * Same dispatch as addPoint, but the pressure value is kept on the stored HyPointF.
     */
    public final void addPointWithPressure(float x, float y, float p) {
        switch (mode) {
            case 0:
                curvePoint(x, y, p);
                break;
            default:
                straightPoint(x, y, p);
                break;
        }
    }

    public InkStroke(int canvasWidth, int canvasHeight, String pageId, String uuid, int mode) {
        // The (byte) cast picks the other constructor overload instead of calling this one again;
        // that overload creates the list and paint.
        this(canvasWidth, canvasHeight, pageId, uuid, (byte) 0);
        this.mode = mode;
        switch (mode) {
            case 1:
                // Both modes start from an empty path; the shape differences come only from how
                // points are added.
                path = new Path();
                break;
            default:
                path = new Path();
                break;
        }
    }

    /**
     * Keeps at most two points, the first anchor and the latest end. Example: adding (0,0), (5,5),
     * (10,2) leaves points [(0,0),(10,2)] and a path that is one line from (0,0) to (10,2).
     */
    private void straightPoint(float x, float y) {
        PointF point = new HyPointF(x, y);
        if (points.size() == 0) path.moveTo(point.x, point.y);

        if (points.size() == 1) path.lineTo(point.x, point.y);
        if (points.size() == 2) {
            // Removing the old end before the add below keeps the list size at two, so every later
            // point takes this branch too.
            points.remove(1);
            // The path is rebuilt from scratch because a Path cannot drop its last segment in
            // place.
            path.reset();
            path.moveTo(((HyPointF) points.get(0)).x, ((HyPointF) points.get(0)).y);
            path.lineTo(point.x, point.y);
        }
        points.add(point);
    }

    /**
     * Same anchor-and-end rule as the overload above, with pressure stored on the point.
     */
    private void straightPoint(float x, float y, float p) {
        PointF point = new HyPointF(x, y, p);
        if (points.size() == 0) path.moveTo(point.x, point.y);

        if (points.size() == 1) path.lineTo(point.x, point.y);
        if (points.size() == 2) {
            points.remove(1);
            path.reset();
            path.moveTo(((HyPointF) points.get(0)).x, ((HyPointF) points.get(0)).y);
            path.lineTo(point.x, point.y);
        }
        points.add(point);
    }

    /**
     * Adds a point; the first one starts the path, later ones extend it with
     * quadratic segments ending at the midpoint of the last two points.
     */
    private void curvePoint(float x, float y) {
        PointF point = new HyPointF(x, y);
        if (!points.isEmpty()) {
            points.add(point);
            // With two points nothing is drawn yet; the second point waits to act as a control
            // point. Example: A(0,0), B(10,0), C(10,10) gives, on C, a curve with control B ending
            // at the B–C midpoint (10,5).
            if (points.size() >= 3) {
                PointF point_1 = (PointF) points.get(points.size() - 2);
                PointF point_2 = (PointF) points.get(points.size() - 1);
                // Ending on midpoints rather than on the points themselves keeps joins between
                // successive curves smooth; a stroke of exactly two points therefore shows only
                // its start.
                path.quadTo(point_1.x, point_1.y, (point_2.x + point_1.x) / 2,
                        (point_2.y + point_1.y) / 2);
            }
        } else {
            points.add(point);
            path.moveTo(point.x, point.y);
        }
    }

    /**
     * Same smoothing as the overload above, with pressure stored on each point.
     */
    private void curvePoint(float x, float y, float p) {
        PointF point = new HyPointF(x, y, p);
        if (!points.isEmpty()) {
            points.add(point);
            if (points.size() >= 3) {
                PointF point_1 = (PointF) points.get(points.size() - 2);
                PointF point_2 = (PointF) points.get(points.size() - 1);
                path.quadTo(point_1.x, point_1.y, (point_2.x + point_1.x) / 2,
                        (point_2.y + point_1.y) / 2);
            }
        } else {
            points.add(point);
            path.moveTo(point.x, point.y);
        }
    }


    /**
     * Both modes draw the whole path with the one paint, so color, opacity and width changes
     * affect the entire stroke, not just new segments.
     */
    public final void draw(Canvas canvas) {
        switch (mode) {
            case 1:
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawPath(path, paint);
                break;
        }
    }

    /**
     * Returns the paint color without its alpha, as "#rrggbb".
     */
    public final String getColorHex() {
        // The alpha byte is masked off and the rest padded to six digits: 0xFFFF0000 gives
        // "#ff0000".
        String colorHex = String.format("#%06x", paint.getColor() & 0xFFFFFF);
        return colorHex;
    }

    public final PenStyle getStyle() {
        switch (mode) {
            case 0:
                return PenStyle.CURVE;
            default:
                return PenStyle.STRAIGHT;
        }
    }

    /**
     * Serializes the points as "{x,y};{x,y}...".
     */
    public final String serializePoints() {
        // An empty list gives an empty string.
        final StringBuilder sb = new StringBuilder();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                final HyPointF m = (HyPointF) points.get(i);
                sb.append("{");
                sb.append(m.x);
                sb.append(",");
                sb.append(m.y);
                // The scale is written only when source differs from the literal here and scale is
                // nonzero; calling equals on the literal also handles a null source. Example:
                // (1.5,2.0) with scale 0.8 gives "{1.5,2.0,0.8}".
                if (!"ralrelix".equals(source)) {
                    if (m.scale != 0)
                        sb.append("," + m.scale);
                }
                // Only the last point omits the separator, so two points give
                // "{1.0,2.0};{3.0,4.0}".
                if (i == points.size() - 1) sb.append("}");
                else sb.append("};");
            }
        }
        return sb.toString();
    }


    public final void setOpacity(float opacity) {
        // Opacity is a fraction scaled to 0–255 and truncated: 0.5 gives 127. Paint.setColor also
        // sets alpha, so this must follow any setColor call or it is lost.
        paint.setAlpha((int) (255 * opacity));
    }

    public final void setColor(int color) {
        HashMap toLightMap = ColorMapping.toLightMap;
        // A mapped color is replaced by its lighter shade, so getColorHex then reports that shade
        // rather than the color passed in.
        if (toLightMap.containsKey(color)) {
            paint.setColor((Integer) toLightMap.get(color));
        } else {
            paint.setColor(color);
        }
    }

    public final void setStrokeWidth(float width) {
        // Updates the field and the paint together so the two stay in step.
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }

    /**
     * Sets the paint defaults every stroke starts with: outline-only, anti-aliased, round caps,
     * width 5 and red; it leaves path and mode unset.
     */
    public InkStroke(int canvasWidth, int canvasHeight, String pageId, String uuid, byte marker) {
        points = new ArrayList();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(5F);
        paint.setColor(Color.RED);
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
        this.pageId = pageId;
        this.uuid = uuid;
    }
}
