/*
 * Contract for a per-page ink painter. It covers pen settings, touch input, adding and removing
 * strokes with or without change notification, and drawing onto page or image views. It also
 * covers clearing, undo and redo, and loading strokes. PagePainter implements it.
 */
package com.ralrelix.assetreader.paint;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.domain.drawing.Stroke;
import annot.ink.PenStyle;

public interface PaintController {

    //设置模式
    void setStrokeType(PenStyle type);

    //设置是否可以触摸
    void setTouchEnabled(boolean enabled);

    //添加线
    void addStroke(Stroke stroke, boolean ignored);

    void removeStroke(Stroke stroke, boolean ignored);

    void addStrokeAndNotify(Stroke stroke, Stroke ignored);

    void removeStrokeAndNotify(Stroke stroke,Stroke ignored);

    //监听触摸
    void onTouch(View v, MotionEvent event);

    void setAutoSave(boolean autoSave);

    void cancelCurrentStroke();
    //画图
    void drawOnImage(Canvas canvas, ImageView imageView);

    /**
     * pageScrollOffsetX is the page's horizontal scroll offset for drawing. PagePainter uses it
     * only below Android N.
     */
    void drawOnPage(Canvas canvas, PageImageView pageImageView, int pageScrollOffsetX);

    void setViewSize(int width, int height);

    //清空
    void clearAll();

    void clearHistory();

    boolean canUndo();

    boolean canRedo();

    void undo();

    void redo();

    void setColor(int color);

    void setOpacity(float opacity);

    void setStrokeWidth(int strokeWidth);

    /**
     * Loads strokes without notifying, while reloadStrokesAndNotify also reports the change.
     */
    void loadStrokes();

    void reloadStrokesAndNotify();


}
