package app.reader.paint;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import annot.ink.InkStroke;
import annot.ink.PenStyle;
import app.reader2.PageImageView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

import paint.PaintCallback;

/**
 * Ink of a two-page spread: one PaintController per side (a missing side has none), each loading
 * and keeping the strokes of its own page. Both are drawn into their half of the spread. Pen input
 * is taken in one-page mode only, so touches on a spread are ignored; every other call is passed
 * on to both sides.
 */
public final class LightPenController implements LightPenController2 {
    public final PaintController left;
    public final PaintController right;

    public LightPenController(Asset asset, String leftPageId, String rightPageId, PaintCallback host,
            int screenWidth, float baseScale) {
        left = leftPageId == null ? null : new PaintController(asset, leftPageId, host, screenWidth, baseScale);
        right = rightPageId == null ? null : new PaintController(asset, rightPageId, host, screenWidth, baseScale);
    }

    private PaintController[] sides() {
        if (left == null) {
            return right == null ? new PaintController[0] : new PaintController[]{right};
        }
        return right == null ? new PaintController[]{left} : new PaintController[]{left, right};
    }

    @Override
    public final void onSizeChanged(int w, int h) {
        for (PaintController side : sides()) side.onSizeChanged(w, h);
    }

    @Override
    public final void undo() {
    }

    @Override
    public final boolean canUndo() {
        return false;
    }

    @Override
    public final void redo() {
    }

    @Override
    public final boolean canRedo() {
        return false;
    }

    @Override
    public final void clearHistory() {
        for (PaintController side : sides()) side.clearHistory();
    }

    @Override
    public final void submitStrokes(List pendingTasks) {
        if (left != null) left.submitStrokes(pendingTasks);
        else if (right != null) right.submitStrokes(pendingTasks);
    }

    @Override
    public final void pauseEdit() {
    }

    @Override
    public final void resumeEdit() {
    }

    @Override
    public final void onEditModeChanged() {
    }

    @Override
    public final void setScale(float scale) {
        for (PaintController side : sides()) side.setScale(scale);
    }

    @Override
    public final void reload() {
        for (PaintController side : sides()) side.reload();
    }

    @Override
    public final void setBrushSize(int size) {
        for (PaintController side : sides()) side.setBrushSize(size);
    }

    @Override
    public final void updateStrokes(ArrayList strokeLabels) {
        for (PaintController side : sides()) side.updateStrokes(strokeLabels);
    }

    @Override
    public final void setNotes(List inkStrokes) {
        for (PaintController side : sides()) side.setNotes(inkStrokes);
    }

    @Override
    public final void enable() {
        for (PaintController side : sides()) side.enable();
    }

    /** Each side is drawn as a single page scaled to half the spread, the right one shifted by half its width. */
    @Override
    public final void draw(Canvas canvas, PageImageView view, int highlightLabel) {
        if (view.getDrawable() == null) {
            return;
        }
        RectF fit = b_2.j(new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, view.getWidth(), view.getHeight()));
        if (left != null) {
            canvas.save();
            canvas.scale(0.5F, 0.5F, fit.left, fit.top);
            left.draw(canvas, view, highlightLabel);
            canvas.restore();
        }
        if (right != null) {
            canvas.save();
            canvas.translate(fit.width() / 2, 0);
            canvas.scale(0.5F, 0.5F, fit.left, fit.top);
            right.draw(canvas, view, highlightLabel);
            canvas.restore();
        }
    }

    @Override
    public final void draw(Canvas canvas, ImageView view) {
        for (PaintController side : sides()) side.draw(canvas, view);
    }

    @Override
    public final void setEraserMode(boolean eraser) {
        for (PaintController side : sides()) side.setEraserMode(eraser);
    }

    @Override
    public final void onPenDown() {
    }

    @Override
    public final void onTouchPoint(View view, TouchPoint touch) {
    }

    @Override
    public final void setColor(int color) {
        for (PaintController side : sides()) side.setColor(color);
    }

    @Override
    public final void addStroke(InkStroke stroke, boolean active) {
    }

    @Override
    public final void setMode(PenStyle style) {
        for (PaintController side : sides()) side.setMode(style);
    }

    @Override
    public final void notifyStrokesSaved(ArrayList asyncTasks) {
        if (left != null) left.notifyStrokesSaved(asyncTasks);
        else if (right != null) right.notifyStrokesSaved(asyncTasks);
    }

    @Override
    public final void onPagerScrolled(int pagerPosition, int pagePosition) {
        for (PaintController side : sides()) side.onPagerScrolled(pagerPosition, pagePosition);
    }
}
