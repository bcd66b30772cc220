/*
 * Contract for a layer painted over a page view: it is given a visible range, draws with a
 * horizontal offset, hit-tests view points and releases its resources.
 */
package com.ralrelix.assetreader.media;

import android.graphics.Canvas;

import com.ralrelix.assetreader.pageRender.PageImageView;

public interface OverlayLayer {
    void setVisibleRange(int start, int end);

    void release();

    void draw(Canvas canvas, PageImageView view, int offset);

    SearchHit hitTest(float x, float y, PageImageView view);
}
