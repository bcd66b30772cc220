/*
 * Fits one rectangle inside another by moving its center onto the target's center, then scaling it
 * around that point.
 */
package com.ralrelix.assetreader.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public final class RectFitUtils
{
	// Centers rect on max and scales it, keeping its aspect ratio, to fit inside max
	public static RectF fitRect(RectF rect, RectF max)
	{
		float scale;
		RectF ori = new RectF(rect);
		RectF dest = new RectF(max);
		PointF lateCenter = new PointF(dest.centerX(), dest.centerY());
		PointF centerpt = new PointF(ori.centerX(), ori.centerY());
		ori.offset(lateCenter.x - centerpt.x, lateCenter.y - centerpt.y);

		// The side with the larger ratio limits the fit: a 100 by 200 rect in a 300 by 300 box has
		// ratio 2 against 1, so scale is 200 / 300.
		if (ori.height() / ori.width() > dest.height() / dest.width())
		{
			scale = ori.height() / dest.height();
		}
		else
		{
			scale = ori.width() / dest.width();
		}

		Matrix matrix = new Matrix();
		float invert = 1f / scale;
		// Scaling by the inverse around the shared center gives 150 by 300 in that example,
		// centered in the box.
		matrix.setScale(invert, invert, lateCenter.x, lateCenter.y);
		matrix.mapRect(ori);
		return ori;
	}
}
