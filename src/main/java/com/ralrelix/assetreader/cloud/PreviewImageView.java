/*
 * Image view that draws its image normally and then lets an optional LightPenController2 paint
 * onto the same canvas, so pen marks appear on top of the bitmap.
 */
package com.ralrelix.assetreader.cloud;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.reader.paint.LightPenController2;

/**
 * 云书城页面试读页图片
 */
public class PreviewImageView extends ImageView {

    public LightPenController2 lightPenController;

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no controller set, only the image is drawn.
        if (lightPenController != null) {
            lightPenController.draw(canvas, this);
        }
        if (painter != null) {
            painter.drawOnImage(canvas, this);
        }
    }

    public void setLightPenController(LightPenController2 lightPenController) {
        this.lightPenController = lightPenController;
    }

    /** The older reader's conflict list (SyncConflictAdapter) has its page painter draw the preview's strokes. */
    public com.ralrelix.assetreader.paint.PaintController painter;

    public void setLightPenController(com.ralrelix.assetreader.paint.PaintController painter) {
        this.painter = painter;
    }
}
