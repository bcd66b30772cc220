/*
 * Collects points for one stroke and renders it as an SVG path element. toString writes a move to
 * the start point and a Q command. The points follow as space-separated coordinates, with commas
 * between points.
 */
package com.ralrelix.domain;

import android.graphics.PointF;

import java.util.ArrayList;

public final class SvgPath {

    public float startX;
    public float startY;
    public float strokeWidth;
    public String strokeColor = "black";
    public final ArrayList points = new ArrayList();

    public final void addPoint(PointF point) {
        points.add(point);
    }

    @Override
    public final String toString() {
        // Example: start (1, 2) with points (3, 4) and (5, 6) gives d="M1.0 2.0 Q 3.0 4.0, 5.0
        // 6.0". With no points, the data ends at "Q".
        String data = "";
        for (int i = 0; i < points.size(); i++) {
            data = new StringBuilder().append(data).append(" ").append(((PointF) points.get(i)).x).append(" ").append(((PointF) points.get(i)).y).toString();
            if (i < points.size() - 1) {
                data = data + ",";
            }
        }
        return new StringBuilder().append("<path d=\"M").append(startX)
            .append(" ").append(startY).append(" Q").append(data)
            .append("\" stroke=\"").append(strokeColor)
            .append("\" fill=\"transparent\" stroke-width=\"")
            .append(strokeWidth).append("\" />\n").toString();
    }
}
