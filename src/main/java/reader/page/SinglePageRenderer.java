/*
 * Draws one list of page items over a PageImageView and finds the item under a point, using the
 * same matrix in both methods so hits match what is drawn. The first item's width, or the
 * drawable's intrinsic width when that width is zero, scales the items to imgRect's width. The
 * transform is then offset to imgRect, followed by the crop matrix when clipping is active and
 * finally the view's status matrix.
 */
package reader.page;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

import app.reader2.PageImageView;

/**
 * Renderer for single pages
 * 
 */
public final class SinglePageRenderer implements PageRenderer {

	/**
	 * Raw list of PageItem; the first element's width sets the scale for all items.
	 */
	public List pages;

	/**
	 * No-op; the layout here depends only on the view and its drawable.
	 */
	@Override
	public final void setViewSize(int width, int height) {
	}

	@Override
	public final void draw(Canvas canvas, PageImageView imageView, int pageOffset) {
		// The black stroke paint, 4 pixels wide, outlines each item.
		var paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		var imgRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight()),
				new RectF(0, 0, imageView.getWidth(), imageView.getHeight()));

		if (null != pages && !pages.isEmpty()) {
				canvas.save();
				// A zero width falls back to the drawable's intrinsic width, which gives a scale
				// of imgRect.width() divided by that width.
				var w = ((PageItem) pages.get(0)).width;
				if (w == 0) {
					w = imageView.getDrawable().getIntrinsicWidth();
				}
				var matrix = new Matrix();
				// 居中
				matrix.postScale(imgRect.width() / w, imgRect.width() / w);
				matrix.postTranslate(imgRect.left, imgRect.top);

				// The crop matrix applies only while clipActive is set, and it comes before the
				// status matrix.
				if(imageView.clipActive)
					matrix.postConcat(imageView.getCropMatrix());
				matrix.postConcat(imageView.getStatusMatrixForAll());

				// Unlike the spread renderer, this replaces the canvas matrix without appending
				// the canvas's current one.
				canvas.setMatrix(matrix);

				for (var item : (List<PageItem>) pages) {
					var p = (ContentItem) item.sources.get(0);
					var bounds = item.bounds;
					// Items without bounds are skipped in both drawing and hit testing.
					if(bounds == null){
						continue;
					}
					if (item.getExistingFilePath() != null) {
						var bitmap = item.loadBitmap();
						if (bitmap != null) {
							canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, null);
						} else {
							canvas.drawRect(bounds, paint);
						}
					}
					// The outline is drawn for every item with bounds, after any bitmap.
					canvas.drawRect(bounds, paint);
				}
				canvas.restore();
		}
	}

	@Override
	public final PageItem hitTest(float x, float y, PageImageView imageView) {
		var imgRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight()),
				new RectF(0, 0, imageView.getWidth(), imageView.getHeight()));

		if (null != pages && !pages.isEmpty()) {
				var w = ((PageItem) pages.get(0)).width;
				if (w == 0) {
					w = imageView.getDrawable().getIntrinsicWidth();
				}
				// 居中
				var matrix = new Matrix();
				matrix.postScale(imgRect.width() / w, imgRect.width() / w);
				matrix.postTranslate(imgRect.left, imgRect.top);

				if(imageView.clipActive)
					matrix.postConcat(imageView.getCropMatrix());
				matrix.postConcat(imageView.getStatusMatrixForAll());

				// The first item whose mapped bounds contain the point is returned, so list order
				// decides overlaps.
				for (var item : (List<PageItem>) pages) {
					var bounds = new RectF();
					var b = item.bounds;
					if(b == null){
						continue;
					}
					matrix.mapRect(bounds, b);
					if (bounds.contains(x, y)) {
						return item;
					}

				}
		}

		// Null when the list is empty or missing, or when no bounds contain the point.
		return null;
	}

	@Override
	public final void clearBitmaps() {
		if (null != pages && !pages.isEmpty()) {
			for (var item : (List<PageItem>) pages) {
				if (item.bitmap != null)
					item.bitmap = null;
			}
		}
	}
}
