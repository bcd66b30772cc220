/*
 * Draws two lists of page items, one on each half of a SpreadPageView, and maps a point back to
 * the item under it. For each side, the first item's width and height, or the view's page size
 * when that width is zero, give a scale that fits the page into half the view. The left side is
 * anchored at imgRect's left edge and the right side at its right edge. draw also shifts by
 * pageOffset and, in portrait, by spacing, then appends the view's status matrix and the canvas's
 * current matrix. hitTest builds the same scale and anchor without those shifts. Callers fill
 * leftPages and rightPages, and clearBitmaps drops the items' cached bitmaps.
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
import app.reader2.SpreadPageView;

/**
 * Renders left and right spreads
 * 
 */
public final class SpreadPageRenderer implements PageRenderer {

	/**
	 * Extra horizontal shift that draw adds only when pageHeight is greater than pageWidth.
	 */
	public final int spacing;
	/**
	 * Set by setViewSize; pageWidth and pageHeight are only compared to each other to pick the
	 * portrait case.
	 */
	public int pageWidth;
	public int pageHeight;

	/**
	 * Raw lists whose elements are cast to PageItem; the first element of each list sets the scale
	 * for its whole side.
	 */
	public List leftPages;
	public List rightPages;

	public SpreadPageRenderer(int lineSpacing) {
		spacing = lineSpacing;
	}

	@Override
	public final void setViewSize(int width, int height) {
		pageWidth = width;
		pageHeight = height;
	}

	/**
	 * Draws the left and right page items of the given view
	 */
	@Override
	public final void draw(Canvas canvas, PageImageView imageView, int pageOffset) {
		// Throws ClassCastException if the view is not a SpreadPageView.
		SpreadPageView pv = (SpreadPageView) imageView;
		// The blue stroke paint outlines each item's bounds.
		var paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		// imgRect comes from b_2.j, called with the drawable's intrinsic size and the view size;
		// both sides are anchored to its edges.
		var imgRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, pv.getDrawable().getIntrinsicWidth(), pv.getDrawable().getIntrinsicHeight()),
				new RectF(0, 0, pv.getWidth(), pv.getHeight()));

		// Each side needs both the view's page size and a non-empty list, so either side can be
		// drawn without the other.
		if (null != pv.getLeftPageSize() && null != leftPages && !leftPages.isEmpty()) {
			canvas.save();
			var item = ((PageItem) leftPages.get(0));
			float w = item.width;
			float h = item.height;
			// A zero width means the item carries no page size. For example, with a left page size
			// of {600, 800}, w becomes 600 and h becomes 800.
			if (w == 0) {
				w = pv.getLeftPageSize()[0];
				h = pv.getLeftPageSize()[1];
			}
			// The target box is half the view wide. The integer division drops the remainder, so a
			// view 1081 wide gives a box 540 wide.
			var destRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, w, h),
					new RectF(0, 0, pv.getWidth() / 2, pv.getHeight()));
			destRect.offsetTo(imgRect.left, imgRect.top);

			// The scale is destRect.width() / w on both axes. A page 1000 wide shown in a box 500
			// wide gives 0.5, so bounds given in page units are halved.
			var matrix = new Matrix();
			// 居中
			matrix.postScale(destRect.width() / w, destRect.width() / w);
			// In portrait, spacing is added before pageOffset is subtracted. With destRect.left
			// 20, spacing 10 and pageOffset 5, the page moves 25 to the right.
			if (pageHeight > pageWidth)
				matrix.postTranslate(destRect.left + spacing - pageOffset, imgRect.top);
			else
				matrix.postTranslate(destRect.left - pageOffset, imgRect.top);
			// The status matrix comes after the page transform, and the canvas's own matrix is
			// appended last. setMatrix replaces the canvas matrix, so without that step any
			// transform already on the canvas would be lost.
			matrix.postConcat(pv.getStatusMatrixForAll());
			matrix.postConcat(canvas.getMatrix());

			canvas.setMatrix(matrix);

			// Items without bounds are skipped, as in the single renderer. Each item with an
			// existing image file has its bitmap stretched into bounds. The outline is then drawn
			// for every item with bounds, with or without an image.
			for (var page : (List<PageItem>) leftPages) {
				var pageImage = page.getExistingFilePath();
				var bounds = page.bounds;
				if (bounds == null)
					continue;
				if (pageImage != null) {
					var bitmap = page.loadBitmap();
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, null);
					} else {
						canvas.drawRect(bounds, paint);
					}
				}
				canvas.drawRect(bounds, paint);
			}
			// Restoring undoes setMatrix, so the right side starts again from the canvas's
			// original matrix.
			canvas.restore();
		}

		if (null != pv.getRightPageSize() && null != rightPages && !rightPages.isEmpty()) {

			canvas.save();
			var item = ((PageItem) rightPages.get(0));
			float w = item.width;
			float h = item.height;
			if (w == 0) {
				w = pv.getRightPageSize()[0];
				h = pv.getRightPageSize()[1];
			}
			var destRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, w, h),
					new RectF(0, 0, pv.getWidth() / 2, pv.getHeight()));
			// Anchoring at imgRect.right minus the box width puts the right page's right edge on
			// imgRect's right edge.
			destRect.offsetTo(imgRect.right - destRect.width(), imgRect.top);

			var matrix = new Matrix();
			// 居中
			matrix.postScale(destRect.width() / w, destRect.width() / w);
			if (pageHeight > pageWidth)
				matrix.postTranslate(destRect.left + spacing - pageOffset, imgRect.top);
			else
				matrix.postTranslate(destRect.left - pageOffset, imgRect.top);

			matrix.postConcat(pv.getStatusMatrixForAll());
			matrix.postConcat(canvas.getMatrix());

			canvas.setMatrix(matrix);

			for (var page : (List<PageItem>) rightPages) {
				var pageImage = page.getExistingFilePath();
				var bounds = page.bounds;
				if (bounds == null)
					continue;
				if (pageImage != null) {
					var bitmap = page.loadBitmap();
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, null);
					} else {
						canvas.drawRect(bounds, paint);
					}
				}
				canvas.drawRect(bounds, paint);
			}
			canvas.restore();
		}
	}

	@Override
	public final PageItem hitTest(float x, float y, PageImageView imageView) {
		// Same cast as in draw, with the same ClassCastException on any other view type.
		SpreadPageView pv = (SpreadPageView) imageView;

		var imgRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, pv.getDrawable().getIntrinsicWidth(), pv.getDrawable().getIntrinsicHeight()),
				new RectF(0, 0, pv.getWidth(), pv.getHeight()));

		if (null != pv.getLeftPageSize() && null != leftPages && !leftPages.isEmpty()) {
			var item = ((PageItem) leftPages.get(0));
			float w = item.width;
			float h = item.height;
			if (w == 0) {
				w = pv.getLeftPageSize()[0];
				h = pv.getLeftPageSize()[1];
			}
			var destRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, w, h),
					new RectF(0, 0, pv.getWidth() / 2, pv.getHeight()));
			destRect.offsetTo(imgRect.left, imgRect.top);

			var matrix = new Matrix();
			// 居中
			matrix.postScale(destRect.width() / w, destRect.width() / w);
			// After offsetTo, destRect.top equals imgRect.top, so this is the same vertical anchor
			// that draw uses.
			matrix.postTranslate(destRect.left, destRect.top);
			matrix.postConcat(pv.getStatusMatrixForAll());

			// The first item whose mapped bounds contain the point wins. The left side is checked
			// before the right, so an overlap resolves to the left page.
			for (var page : (List<PageItem>) leftPages) {
				if (page.bounds == null)
					continue;
				var bounds = new RectF();
				// mapRect writes the axis-aligned box around the transformed bounds, so the hit
				// area is always a rectangle.
				matrix.mapRect(bounds, page.bounds);
				if (bounds.contains(x, y)) {
					return page;
				}
			}
		}

		if (null != pv.getRightPageSize() && null != rightPages && !rightPages.isEmpty()) {

			var item = ((PageItem) rightPages.get(0));
			float w = item.width;
			float h = item.height;
			if (w == 0) {
				w = pv.getRightPageSize()[0];
				h = pv.getRightPageSize()[1];
			}
			var destRect = com.google.android.play.core.appupdate.b_2.j(new RectF(0, 0, w, h),
					new RectF(0, 0, pv.getWidth() / 2, pv.getHeight()));
			destRect.offsetTo(imgRect.right - destRect.width(), imgRect.top);

			var matrix = new Matrix();
			// 居中
			matrix.postScale(destRect.width() / w, destRect.width() / w);
			matrix.postTranslate(destRect.left, destRect.top);
			matrix.postConcat(pv.getStatusMatrixForAll());

			for (var page : (List<PageItem>) rightPages) {
				if (page.bounds == null)
					continue;
				var bounds = new RectF();
				matrix.mapRect(bounds, page.bounds);
				if (bounds.contains(x, y)) {
					return page;
				}
			}
		}

		// Returned when neither side is present or no item contains the point.
		return null;
	}

	@Override
	public final void clearBitmaps() {
		// Only the references are cleared; the next draw decodes each image again through
		// loadBitmap.
		if (null != leftPages && !leftPages.isEmpty()) {
			for (var page : (List<PageItem>) leftPages) {
				if (page.bitmap != null)
					page.bitmap = null;
			}
		}
		if (null != rightPages && !rightPages.isEmpty()) {
			for (var page : (List<PageItem>) rightPages) {
				if (page.bitmap != null)
					page.bitmap = null;
			}
		}
	}

}
