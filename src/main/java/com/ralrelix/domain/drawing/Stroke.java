/*
 * One freehand stroke of the older reader's ink store (SyncRecordDao), with its two shapes
 * CurveStroke and LineStroke. Another version of the live annot.ink.InkStroke: the subclasses grow a
 * Path from the points, this class keeps the points, the Paint (colour, opacity, width), the size of
 * the page the points were taken on and the sync state. Written from its callers (SyncRecordDao,
 * the older paint classes and commands), members they use only.
 */
package com.ralrelix.domain.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import annot.ink.PenStyle;

import com.ralrelix.domain.SyncEntity;
import com.ralrelix.domain.phej.HyPointF;

import java.util.ArrayList;
import java.util.List;

public abstract class Stroke extends SyncEntity {

    /** Row id in the store. */
    public String id;
    /** The book (asset serial id) the stroke belongs to. */
    public String key;
    public String pageId;
    public String sheetId;
    public String tag;
    public String ownerId;
    /** Own key of the stroke, made when it is first saved. */
    public String uuid;
    public String pageKey;
    public String syncId;
    public String serialId;

    protected final Paint paint;
    private final List<HyPointF> points = new ArrayList<>();
    private int pageWidth;
    private int pageHeight;
    private float opacity = 1.0f;
    private int layer;

    protected Stroke(int pageWidth, int pageHeight, String pageId, String key) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.pageId = pageId;
        this.key = key;
        this.serialId = key;
        this.pageKey = key;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(5.0f);
        paint.setColor(Color.RED);
    }

    public abstract void addPoint(float x, float y);

    public abstract void addPointWithPressure(float x, float y, float pressure);

    /** A point with its pressure (the form the cloud's stroke data carries). */
    public final void addPoint(float x, float y, float pressure) {
        addPointWithPressure(x, y, pressure);
    }

    public abstract void drawOn(Canvas canvas);

    public abstract PenStyle getType();

    public final List<HyPointF> getPoints() {
        return points;
    }

    /** The points as "{x,y}" or "{x,y,pressure}" joined by ";" (the form SyncRecordDao reads back). */
    public final String serializePoints() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < points.size(); i++) {
            HyPointF p = points.get(i);
            sb.append('{').append(p.x).append(',').append(p.y);
            if (p.scale != 0) {
                sb.append(',').append(p.scale);
            }
            sb.append(i == points.size() - 1 ? "}" : "};");
        }
        return sb.toString();
    }

    public final String getPageId() {
        return pageId;
    }

    public final String getKey() {
        return key;
    }

    public final String getSyncKey() {
        return uuid;
    }

    /** Width of the page the points were taken on; the painters scale by it when they draw. */
    public final int getPageWidth() {
        return pageWidth;
    }

    public final int getPageHeight() {
        return pageHeight;
    }

    public final float getBaseWidth() {
        return pageWidth;
    }

    public final void setCanvasWidth(int width) {
        pageWidth = width;
    }

    public final void setCanvasHeight(int height) {
        pageHeight = height;
    }

    /** Colour without alpha; the alpha is kept by opacity. */
    public final int getColor() {
        return paint.getColor() | 0xFF000000;
    }

    public final void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha((int) (255 * opacity));
    }

    public final int getAlpha() {
        return paint.getAlpha();
    }

    public final float getOpacity() {
        return opacity;
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
        paint.setAlpha((int) (255 * opacity));
    }

    public final float getWidth() {
        return paint.getStrokeWidth();
    }

    public final void setWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public final void setThickness(float width) {
        setWidth(width);
    }

    public final void setStrokeWidth(float width) {
        setWidth(width);
    }

    /** Layer the stroke lies on; strokes are drawn on the page's one layer, 0. */
    public final int getLayer() {
        return layer;
    }

    /** Turns the stroke into an eraser: it clears what lies under it instead of painting. */
    public final void setEraser() {
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
    }

    /** Marks the stroke as changed now (drawn while the page saves as it goes). */
    public final void markAsEdited() {
        refreshUpdateTime();
    }
}
