/*
 * Tests whether two polylines cross by checking every segment of the first against every segment
 * of the second.
 */
package com.ralrelix.assetreader.paint;

import android.graphics.PointF;

import com.ralrelix.domain.phej.HyPointF;

import java.util.List;

public final class GeometryUtil {

    // Returns true if any segment of the first polyline crosses any segment of the second
    public static boolean intersects(List<HyPointF> curve1, List<HyPointF> curve2) {
        PointF a1, a2, b1, b2;
        float s1_x, s1_y, s2_x, s2_y;
        float s, t, denom;
        // A list with fewer than two points has no segments, so the result is false.
        for(int i = 0; i < curve1.size() - 1; i++){
            for(int j = 0; j < curve2.size() - 1; j++){
                a1 = curve1.get(i);
                a2 = curve1.get(i+1);
                b1 = curve2.get(j);
                b2 = curve2.get(j+1);
                s1_x = a2.x - a1.x;
                s1_y = a2.y - a1.y;
                s2_x = b2.x - b1.x;
                s2_y = b2.y - b1.y;

                // Solves a1 + t·s1 = b1 + s·s2 with cross products; the segments meet when both
                // parameters lie in 0..1, ends included. Parallel segments give denom 0, so s and
                // t become infinite or NaN and fail the test.
                denom = (-s2_x * s1_y + s1_x * s2_y);
                s = (-s1_y * (a1.x - b1.x) + s1_x * (a1.y - b1.y)) / denom;
                t = ( s2_x * (a1.y - b1.y) - s2_y * (a1.x - b1.x)) / denom;

                if(s >= 0f && s <= 1f && t >= 0f && t <= 1f)
                    return true;
            }
        }
        return false;
    }
}
