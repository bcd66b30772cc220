/*
 * Shows a stock SeekBar turned upright. Measurement and sizes swap width and height, drawing
 * rotates the canvas, and touch positions map to progress with the top as the maximum. The change
 * listener is kept in this class and called only from onTouchEvent; it is never handed to SeekBar.
 */
package com.ralrelix.assetreader.seekBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {

    public OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height brings the horizontal drawing
        // back inside the view's vertical bounds.
        canvas.rotate(-90.0F);
        canvas.translate((float)(-this.getHeight()), 0.0F);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int width, int height) {
        // The specs are passed swapped so the parent class measures a horizontal bar, and the
        // result is swapped back.
        super.onMeasure(height, width);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so that SeekBar lays out its track along the long axis.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.isEnabled()) {
            return false;
        } else {
            switch(event.getAction()) {
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; a tap without any
                // movement changes no progress.
                case 0: {
                    if (this.listener != null) {
                        this.listener.onStartTrackingTouch(this);
                    }
                    break;
                }
                case 1: {
                    if (this.listener != null) {
                        this.listener.onStopTrackingTouch(this);
                    }
                    break;
                }
                case 2: {
                    // Inverted y: with max 100, height 400 and y 100, this gives 100 - 25 = 75.
                    // The top edge yields max and the bottom edge 0.
                    int progress = getMax() - (int)((float)getMax() * event.getY() / (float)getHeight());
                    this.setProgress(progress);
                    this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
                    if (this.listener != null) {
                        this.listener.onProgressChanged(this, progress, true);
                    }
                }
            }

            return true;
        }
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.listener = onSeekBarChangeListener;
    }

    @Override
    public void setProgress(int i) {
        super.setProgress(i);
        // Rerunning the size handling after each change lays the thumb out again for the new
        // value.
        this.onSizeChanged(this.getWidth(), this.getHeight(), 0, 0);
    }
}
