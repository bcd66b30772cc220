/*
 * Contract for an annotation layer that manages ImageStamp items on a page: it finds and hit-tests
 * items from touch events, selects, drags, removes and updates them, holds an editable flag and a
 * mode, and draws its overlay onto a PageImageView canvas for a given page.
 */
package com.ralrelix.assetreader.paint.annotation;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.domain.drawing.ImageStamp;

public interface AnnotationListener {
    void setMode(int mode);

    boolean isEditable();

    void setEditable(boolean editable);

    void clearSelection();

    void remove(ImageStamp item);

    void select(ImageStamp item);

    void onDrag(int x, int y);

    void drawOverlay(Canvas canvas, PageImageView view, int currentPage);

    ImageStamp hitTest(View view, MotionEvent event);

    void handleTouch(View anchor, MotionEvent event, ImageStamp selectedItem);

    void update(ImageStamp stamp);

    ImageStamp findItem(View view, MotionEvent event);

}
