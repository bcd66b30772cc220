/*
 * Places a bitmap centred on a single anchor point and caches its on-page rectangle, sized as the
 * bitmap divided by scale. reset and setScale drop the cached rectangle and rebuild it, while draw
 * builds it lazily and can shift it to fit a width. bitmap must be set before any of them run,
 * because computeBounds reads its size.
 */
package com.ralrelix.domain.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.SyncEntity;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

public final class ImageStamp extends SyncEntity {
    public List<PointF> points;
    public Bitmap bitmap;
    public String id;
    public String source;
    public int pageX;
    public int pageY;
    public String color;
    public String path;
    public String name;
    public String tag;
    public int rotation;
    public String label;
    /**
     * computeBounds returns this cached rectangle as is while it is non-null, so any change to the
     * anchor or the scale must null it first.
     */
    private RectF bounds = null;
    private final Paint paint;
    private float scale = 1.0f;

    public ImageStamp(String serial, int pageX, int pageY, String color, String path) {
        this.id = serial;
        this.points = new ArrayList<>();
        this.pageX = pageX;
        this.pageY = pageY;
        this.color = color;
        this.path = path;
        this.paint = new Paint();
    }

    // Joins the integer coordinates of all points into one string.
    public final String serialize() {
        // Null or empty points give an empty string. The int cast truncates each coordinate toward
        // zero, and a separator from c_2.a goes between points but not after the last.
        String sResult = "";

        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                sResult += "";
                sResult += (int) points.get(i).x;
                sResult += "";
                sResult += (int) points.get(i).y;

                if (i == points.size() - 1) {
                    sResult += "";
                } else {
                    int seed = c_2.a();
                    sResult += c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(8, "") : "", 3);
                }
            }
        }
        return sResult;
    }

    public final void addPoint(float x, float y) {
        List<PointF> points = this.points;
        PointF pointF = new PointF(x, y);
        // Only the first point is kept and later calls leave the list unchanged, so the stamp has
        // one anchor.
        if (points.size() == 0) {
            points.add(pointF);
        }
    }

    public final void reset(float x, float y) {
        points.clear();
        addPoint(x, y);
        bounds = null;
        bounds = computeBounds();
    }

    public final void draw(Canvas canvas, boolean crop, int w) {
        if (bounds == null) {
            bounds = computeBounds();
        }

        // Keeps the stamp horizontally inside [0, w].
        if (crop) {
            // Example with w = 100: left -10, right 40 becomes 0, 50, and left 70, right 120
            // becomes 50, 100. The width is kept, and the shift stays in the cached rectangle for
            // later draws.
            if (bounds.left < 0) {
                bounds.right -= bounds.left;
                bounds.left = 0;
            } else if (bounds.right > w) {
                float diff = (bounds.right - w);
                bounds.right = w;
                bounds.left -= diff;
            }
        }
        canvas.drawBitmap(bitmap, null, bounds, paint);
    }

    public final RectF computeBounds() {
        if (bounds != null) return bounds;

        bounds = new RectF();
        // Example: a 100x60 bitmap at scale 2 anchored at (50,50) gives left 25, right 75, top 35,
        // bottom 65. This needs at least one point and a non-null bitmap.
        bounds.left = points.get(0).x - (bitmap.getWidth() * (1 / scale) / 2);
        bounds.top = points.get(0).y - (bitmap.getHeight() * (1 / scale) / 2);
        bounds.right = points.get(0).x + (bitmap.getWidth() * (1 / scale) / 2);
        bounds.bottom = points.get(0).y + (bitmap.getHeight() * (1 / scale) / 2);

        return bounds;
    }

    public final void setScale(float s) {
        // When the scale is unchanged, the cached rectangle is kept, including any crop shift made
        // by draw.
        if (s != scale) {
            scale = s;
            bounds = null;
            bounds = computeBounds();
        }
    }
}
