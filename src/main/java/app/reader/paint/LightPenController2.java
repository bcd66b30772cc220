package app.reader.paint;

import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import annot.ink.InkStroke;
import annot.ink.PenStyle;
import app.reader2.PageImageView;

import java.util.ArrayList;
import java.util.List;

/** Freehand ink on one page, as the page views, the paint toolbar and the reader use it. */
public interface LightPenController2 {
    void onSizeChanged(int w, int h);

    void undo();

    boolean canUndo();

    void redo();

    boolean canRedo();

    void clearHistory();

    void submitStrokes(List pendingTasks);

    /** A pinch began during a stroke: the stroke in progress is dropped. */
    void pauseEdit();

    /** The pinch ended: strokes are taken again. */
    void resumeEdit();

    /** The page left or entered edit mode: the undo history starts anew. */
    void onEditModeChanged();

    void setScale(float scale);

    void reload();

    void setBrushSize(int size);

    void updateStrokes(ArrayList strokeLabels);

    void setNotes(List inkStrokes);

    void enable();

    void draw(Canvas canvas, PageImageView view, int highlightLabel);

    void draw(Canvas canvas, ImageView view);

    void setEraserMode(boolean eraser);

    void onPenDown();

    void onTouchPoint(View view, TouchPoint touch);

    void setColor(int color);

    void addStroke(InkStroke stroke, boolean active);

    void setMode(PenStyle style);

    /** The pager moved to pagerPosition; the page at pagePosition stops taking a stroke when it is not current. */
    void onPagerScrolled(int pagerPosition, int pagePosition);

    void notifyStrokesSaved(ArrayList asyncTasks);
}
