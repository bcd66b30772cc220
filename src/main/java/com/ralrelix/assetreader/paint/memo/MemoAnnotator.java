package com.ralrelix.assetreader.paint.memo;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.pageRender.DoublePageView;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.paint.annotation.AnnotationListener;
import com.ralrelix.assetreader.paint.annotation.MemoController;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.drawing.ImageStamp;

/**
 * The memo layer of a two-page spread (DoublePageAdapter): one page memo layer for each half
 * (none for a missing half); the right half's memos are drawn and found one left page width to
 * the right.
 */
public final class MemoAnnotator implements AnnotationListener {
    private final MemoController left;
    private final MemoController right;

    public MemoAnnotator(Asset asset, String leftPage, String rightPage, AssetReaderActivity activity, int screenWidth) {
        this.left = leftPage == null ? null : new MemoController(asset, leftPage, activity, screenWidth);
        this.right = rightPage == null ? null : new MemoController(asset, rightPage, activity, screenWidth);
    }

    private static float leftWidth(View view) {
        if (view instanceof DoublePageView && ((DoublePageView) view).getLeftPageSize() != null) {
            return ((DoublePageView) view).getLeftPageSize()[0];
        }
        return 0f;
    }

    /** The event moved into the right page's coordinates. */
    private static MotionEvent shifted(View view, MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        float[] pts = {leftWidth(view), 0f};
        if (view instanceof PageImageView) {
            ((PageImageView) view).getImageMatrix().mapVectors(pts);
        }
        copy.offsetLocation(-pts[0], 0f);
        return copy;
    }

    @Override
    public void setMode(int mode) {
        if (left != null) left.setMode(mode);
        if (right != null) right.setMode(mode);
    }

    @Override
    public boolean isEditable() {
        return left != null ? left.isEditable() : right != null && right.isEditable();
    }

    @Override
    public void setEditable(boolean editable) {
        if (left != null) left.setEditable(editable);
        if (right != null) right.setEditable(editable);
    }

    @Override
    public void clearSelection() {
        if (left != null) left.clearSelection();
        if (right != null) right.clearSelection();
    }

    @Override
    public void remove(ImageStamp item) {
        if (left != null) left.remove(item);
        if (right != null) right.remove(item);
    }

    @Override
    public void select(ImageStamp item) {
        if (left != null) left.select(item);
        if (right != null) right.select(item);
    }

    @Override
    public void onDrag(int x, int y) {
        if (left != null) left.onDrag(x, y);
        if (right != null) right.onDrag(x, y);
    }

    @Override
    public void drawOverlay(Canvas canvas, PageImageView view, int currentPage) {
        if (left != null) {
            left.drawOverlay(canvas, view, currentPage);
        }
        if (right != null) {
            canvas.save();
            float[] pts = {leftWidth(view), 0f};
            view.getImageMatrix().mapVectors(pts);
            canvas.translate(pts[0], 0f);
            right.drawOverlay(canvas, view, currentPage);
            canvas.restore();
        }
    }

    @Override
    public ImageStamp hitTest(View view, MotionEvent event) {
        ImageStamp stamp = left == null ? null : left.hitTest(view, event);
        return stamp != null || right == null ? stamp : right.hitTest(view, shifted(view, event));
    }

    @Override
    public void handleTouch(View anchor, MotionEvent event, ImageStamp selectedItem) {
        if (right != null && right.hitTest(anchor, shifted(anchor, event)) == selectedItem) {
            right.handleTouch(anchor, shifted(anchor, event), selectedItem);
        } else if (left != null) {
            left.handleTouch(anchor, event, selectedItem);
        }
    }

    @Override
    public void update(ImageStamp stamp) {
        (left != null ? left : right).update(stamp);
    }

    @Override
    public ImageStamp findItem(View view, MotionEvent event) {
        ImageStamp stamp = left == null ? null : left.findItem(view, event);
        return stamp != null || right == null ? stamp : right.findItem(view, shifted(view, event));
    }
}
