/*
 * Contract for drawing page items over a page view and finding the item under a touch point; the
 * view size is pushed in before drawing, and clearBitmaps drops cached images.
 */
package reader.page;

import android.graphics.Canvas;

import app.reader2.PageImageView;

/**
 * Draws page items over a page view and finds the item under a point.
 *
 */
public interface PageRenderer {

	void setViewSize(int width, int height);

	void draw(Canvas canvas, PageImageView view, int pageOffset);

	PageItem hitTest(float x, float y, PageImageView view);

	/**
	 * Drops the cached bitmaps of the page items
	 */
	void clearBitmaps();
}
