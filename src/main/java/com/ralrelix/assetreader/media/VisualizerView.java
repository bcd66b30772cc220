/*
 * Draws audio amplitude bars from a byte buffer, optionally inside a filled circle for the compact
 * (mini) mode. The constructor seeds waveform with a constant 1000-byte buffer and fixes the style
 * to spectrum lines. setMini switches step, heightScale and offset between compact and full
 * layouts, and onDraw reads them on every frame. Drawing goes into an offscreen layer so that
 * drawCircleMask can cut everything to the circle with DST_IN.
 */
package com.ralrelix.assetreader.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelix.assetreader.R;

/**
 * 音频频谱
 */
public class VisualizerView extends View {
    private static final int STYLE_WAVEFORM = 0;
    private static final int STYLE_SPECTRUM_LINE = 1;
    private static final int STYLE_LINES = 2;

    public final Paint paint;
    public final Rect bounds = new Rect();

    public boolean showing;
    public byte[] waveform;
    public float[] points;
    public final int style;

    /**
     * Multiplier applied to spectrum bar heights before the top is clamped.
     */
    public int heightScale;
    public boolean mini;
    /**
     * Sample stride between spectrum bars; 250 over 1000 samples gives bars at indices 0, 250, 500
     * and 750.
     */
    public int step;
    /**
     * Pixel shift applied to each bar: it moves the bar right and lifts both its top and its
     * bottom.
     */
    public int offset;
    public final int miniMargin;
    public int fullSize;
    public int currentSize;
    public final Handler handler;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = STYLE_SPECTRUM_LINE;
        mini = false;
        step = 250;
        heightScale = 3;
        offset = 0;

        showing = true;

        int size = 1000;
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) -117;
        }

        waveform = data;

        paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));

        Resources res = context.getResources();
        miniMargin = res.getDimensionPixelSize(R.dimen.reader_audio_visualizer_view_margin);

        handler = new Handler();
    }

    public void setMini(boolean mini) {
        this.mini = mini;
        if (mini) {
            step = 144;
            offset = miniMargin;
            // heightScale keeps its previous value unless currentSize is below half of fullSize;
            // both default to 0, so this branch is skipped until they are set.
            if (currentSize < (fullSize / 2)) {
                heightScale = 3;
            }
        } else {
            step = 60;
            heightScale = 2;
            offset = 0;
        }
    }

    /**
     * Runs only in mini mode: DST_IN keeps destination pixels only where the circle is drawn, so
     * everything outside the largest circle centred in the canvas becomes transparent.
     */
    public final void drawCircleMask(Canvas canvas) {
        if (mini) {
            float cx = (float) (canvas.getWidth() / 2);
            float cy = (float) (canvas.getHeight() / 2);
            // Radius is the smaller half-dimension, e.g. 50 for a 100 x 160 canvas, so the circle
            // fits inside.
            float r = Math.min(cx, cy);
            Path c = new Path();
            c.addCircle(cx, cy, r, Path.Direction.CCW);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.clearShadowLayer();
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(c, p);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The offscreen layer limits the mask's DST_IN effect to pixels drawn into this layer.
        int id = canvas.saveLayer(0, 0, (float) this.getWidth(), (float) this.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        if (mini) {
            float cx = (float) (canvas.getWidth() / 2);
            float cy = (float) (canvas.getHeight() / 2);
            float r = Math.min(cx, cy);
            Path c = new Path();
            c.addCircle(cx, cy, r, Path.Direction.CCW);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Mini mode paints a solid circular background first, underneath the bars.
            p.setColor(Color.parseColor("#394D66"));
            canvas.drawPath(c, p);
        }

        super.onDraw(canvas);
        if (this.waveform == null) {
            this.drawCircleMask(canvas);
            canvas.restoreToCount(id);
            return;
        } else {
            int w = this.getWidth();
            int h = this.getHeight();
            this.bounds.set(0, 0, w, h);
            if (this.mini) {
                this.bounds.set(this.miniMargin, 0, this.getWidth() - this.miniMargin, this.getHeight());
            }

            Paint paint = this.paint;
            switch (this.style) {
                case VisualizerView.STYLE_WAVEFORM:
                    for (int i = 0; i < this.waveform.length - 1; i++) {
                        float left = this.getWidth() * i / (this.waveform.length - 1);
                        int bottom = this.bounds.height();
                        byte amplitude = (byte) (this.waveform[i + 1] + 128);
                        canvas.drawRect(left, (float) (bottom - this.bounds.height() * amplitude / 128), left + 1.0F,
                                (float) this.bounds.height(), paint);
                    }
                    break;
                case VisualizerView.STYLE_SPECTRUM_LINE:
                    for (int i = 0; i < this.waveform.length - 1; i += this.step) {
                        // Integer maths: with a bounds width of 1000 and 1000 samples, i = 500
                        // gives left = 500000 / 999 = 500.
                        float left = this.bounds.width() * i / (this.waveform.length - 1);
                        int bottom = this.bounds.height();
                        byte amplitude = (byte) (this.waveform[i + 1] + 128);
                        // Worked example: sample -100 becomes amplitude 28; with a bounds height
                        // of 200 and heightScale 3, 200*28/128 = 43 in integer maths, times 3 is
                        // 129, so top = 71.
                        float top = (float) (bottom - this.bounds.height() * amplitude / 128 * this.heightScale);
                        float _right = left + 3.0F + (float) this.offset;
                        float _bottom = (float) this.bounds.height();
                        top -= (float) this.offset;
                        // Top is never allowed below 4 px above the bounds height.
                        if (top > _bottom - 4.0F) {
                            top = _bottom - 4.0F;
                        }

                        // Each bar is 3 px wide starting at left + offset, and runs from top down
                        // to the bounds height minus offset.
                        float right = left + (float) this.offset;
                        float bottom1 = (float) this.bounds.height() - (float) this.offset;
                        canvas.drawRect(right, top, _right, bottom1, paint);
                    }
                    break;
                case VisualizerView.STYLE_LINES:
                    // points is reused across frames and reallocated only when it is too small, at
                    // four floats per line segment.
                    if ((this.points == null) || (this.points.length < this.waveform.length * 4)) {
                        this.points = new float[this.waveform.length * 4];
                    }

                    for (int i = 0; i < this.waveform.length - 1; i++) {
                        this.points[i * 4] = this.bounds.width() * i / (this.waveform.length - 1);
                        // Each segment joins sample i to sample i + 1, both measured from the
                        // vertical middle of bounds.
                        this.points[i * 4 + 1] = this.bounds.height() / 2 + (byte) (this.waveform[i] + 128) * 128 / (this.bounds.height() / 2);
                        this.points[i * 4 + 2] = this.bounds.width() * (i + 1) / (this.waveform.length - 1);
                        this.points[i * 4 + 3] = this.bounds.height() / 2 + (byte) (this.waveform[i + 1] + 128) * 128 / (this.bounds.height() / 2);
                    }

                    canvas.drawLines(this.points, paint);
                    break;
            }

            this.drawCircleMask(canvas);
        }
        canvas.restoreToCount(id);
    }

    /** The older reader's players (ReaderAudioPlayer) give the volume as level out of maxLevel. */
    public int maxLevel = 1;
    public int level;

    private final Runnable animationTick = new Runnable() {
        @Override
        public void run() {
            if (!showing || waveform == null) {
                return;
            }
            // bars move at random heights, kept within the share of the volume in use
            float share = maxLevel > 0 ? Math.min(1f, (float) level / maxLevel) : 0f;
            java.util.Random random = new java.util.Random();
            for (int i = 0; i < waveform.length; i++) {
                waveform[i] = (byte) (-128 + (int) (random.nextFloat() * share * 127));
            }
            invalidate();
            handler.postDelayed(this, 100);
        }
    };

    /** Starts moving the bars while the track plays. */
    public void startAnimating() {
        showing = true;
        handler.removeCallbacks(animationTick);
        handler.post(animationTick);
    }

    /** Stops the bars where they are. */
    public void stopAnimating() {
        showing = false;
        handler.removeCallbacks(animationTick);
    }
}
