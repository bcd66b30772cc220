/*
 * Draws search-hit rectangles, and bitmaps for hits that have one, over a page image, and finds
 * which hit lies under a touch point. Both draw and hitTest build the same transform. It scales
 * page units to the drawable's fitted rectangle and moves them to its offset. When the view is
 * cropped it adds the crop matrix, and then the view's status matrix. setVisibleRange stores view
 * dimensions that draw uses only below API 24, and release recycles each hit.
 */
package com.ralrelix.assetreader.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.util.RectFitUtils;

import java.util.List;

public final class HighlightLayer implements OverlayLayer {

	/**
	 * Read on every draw and hitTest call; when null or empty, nothing is drawn or matched, and
	 * only the first hit's pageWidth sets the scale for all hits.
	 */
	public List<SearchHit> items;

	/**
	 * Set by setVisibleRange; draw reads them only below API 24, to choose the offset by
	 * orientation.
	 */
	private int viewWidth, viewHeight;

	private final int pageWidth;

	public HighlightLayer(int pageWidth){
		this.pageWidth = pageWidth;
	}

	@Override
	public void setVisibleRange(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	@Override
	public void release() {
		if (items != null && !items.isEmpty()) {
			for (SearchHit item : items) {
				item.recycle();
			}
		}
	}

	@Override
	public void draw(Canvas canvas, PageImageView imageView, int scrollX) {
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Fits the drawable's intrinsic size into the view; the fitted width sets the scale and
		// its left and top set the offset.
		RectF fitRoundingRectF = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
		RectF imageViewRectF = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
		RectFitUtils rectFitUtils = new RectFitUtils();
		RectF roundingRectF = rectFitUtils.fitRect(fitRoundingRectF, imageViewRectF);
		if (items != null && !items.isEmpty()) {

		    canvas.save();

			float width = items.get(0).pageWidth;
			// A pageWidth of 0 falls back to the drawable's intrinsic width. For example, a fitted
			// width of 540 over 1080 gives scale1 = 0.5, so page x 200 maps to 100 before the
			// offset.
			if(width == 0){
				width = imageView.getDrawable().getIntrinsicWidth();
			}
			Matrix scalePTFMatrix = new Matrix();
			float scale1 = roundingRectF.width() / width;
			scalePTFMatrix.postScale(scale1, scale1);
			// From API 24 only the fit offset is added; below it, scrollX is subtracted, and
			// pageWidth is also added when the view is taller than wide.
			if(Build.VERSION.SDK_INT >= 24){
				scalePTFMatrix.postTranslate(roundingRectF.left, roundingRectF.top);
			}else{
				if(viewHeight > viewWidth){
					scalePTFMatrix.postTranslate(roundingRectF.left + pageWidth - scrollX, roundingRectF.top);
				}else{
					scalePTFMatrix.postTranslate(roundingRectF.left - scrollX, roundingRectF.top);
				}
			}
			if(imageView.cropped){
				Matrix cropMatrix = imageView.getCropMatrix();
				scalePTFMatrix.postConcat(cropMatrix);
			}

			// Concatenated last, so the status matrix acts on coordinates that are already scaled
			// and cropped.
			Matrix matrix = imageView.getStatusMatrixForAll();
			scalePTFMatrix.postConcat(matrix);
			// Replaces the canvas matrix rather than combining with it; the save and restore
			// around the loop bring back the previous one.
			canvas.setMatrix(scalePTFMatrix);

			for (SearchHit item : items) {

				
				if(item.bounds != null){
					// A hit with an image path draws its bitmap stretched into bounds, or an
					// outline when no bitmap is returned; every hit with bounds then also gets the
					// blue outline.
					if(item.getImagePath() != null){
						Bitmap bitmap = item.getBitmap();
						if(bitmap != null){
							canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), item.bounds, null);
						} else {
							canvas.drawRect(item.bounds, paint);
						}
					}
					canvas.drawRect(item.bounds, paint);
				}
			}

		    canvas.restore();

		}
	}

/**
 * Uses draw's matrix without the scrollX offset, maps each hit's bounds into view coordinates and
 * returns the first hit in list order whose rectangle contains the point, or null.
 */
@Override
    public SearchHit hitTest(float xPoint, float yPoint, PageImageView imageView) {

		RectF fitRoundingRectF = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
		RectF imageViewRectF = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
		RectFitUtils rectFitUtils = new RectFitUtils();
		RectF roundingRectF = rectFitUtils.fitRect(fitRoundingRectF, imageViewRectF);

		if (items != null && !items.isEmpty()) {

			float width = items.get(0).pageWidth;
			if(width == 0){
				width = imageView.getDrawable().getIntrinsicWidth();
			}
			Matrix scalePTFMatrix = new Matrix();
			float scale1 = roundingRectF.width() / width;
			scalePTFMatrix.postScale(scale1, scale1);
			scalePTFMatrix.postTranslate(roundingRectF.left, roundingRectF.top);

			if(imageView.cropped){
				Matrix cropMatrix = imageView.getCropMatrix();
				scalePTFMatrix.postConcat(cropMatrix);
			}

			Matrix matrix = imageView.getStatusMatrixForAll();

			scalePTFMatrix.postConcat(matrix);


			for (SearchHit item : items) {
				RectF mapRect = new RectF();
				if(item.bounds != null){
					scalePTFMatrix.mapRect(mapRect, item.bounds);
					if (mapRect.contains(xPoint, yPoint)) {
						return item;
					}
				}
			}
		}
		return null;
}

}
