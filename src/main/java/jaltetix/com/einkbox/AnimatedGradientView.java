/*
 * Draws a glowing rounded-rectangle outline whose colors keep rotating around the view's center. A
 * looping animator moves progress from 0 to 1 every ten seconds and invalidates the view on each
 * update. onDraw turns progress into an angle and rebuilds a rotated sweep gradient for the
 * blurred stroke. onSizeChanged must set bounds before anything is drawn, and the animator runs
 * only while the view is attached.
 */
package jaltetix.com.einkbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 流光勾邊 View
 *
 *
 */
public class AnimatedGradientView extends View {

    // 定義漸變色陣列
    public final int[] gradientColors = new int[]{
            Color.parseColor("#7DDFFF"),
            Color.parseColor("#E04030"),
            Color.parseColor("#849BE0"),
            Color.parseColor("#006DFB"),
            Color.parseColor("#7DDFFF") // 回到開始色以便無縫循環
    };
    /**
     * There is one stop per entry in gradientColors, so both arrays must keep the same length. The
     * matching first and last colors hide the seam at 0 and 360 degrees.
     */
    public final float[] gradientPositions = new float[]{0f, 0.25f, 0.5f, 0.75f, 1f};

    public final Paint strokePaint;
    public RectF bounds;
    public float cornerRadius;
    private float drawRadius;
    public final float strokeWidth;
    public final float blurRadius;
    public final ValueAnimator animator;
    public float progress = 0f; // 0.0f to 1.0f

    public AnimatedGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LAYER_TYPE_SOFTWARE is required for MaskFilter (Blur) to work on hardware acceleration
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Initialize values
        cornerRadius = 40f * getResources().getDisplayMetrics().density;
        // 調整線條寬度
        strokeWidth = 8f * getResources().getDisplayMetrics().density;
        // 調整模糊半徑，製造熒光感
        blurRadius = 24f * getResources().getDisplayMetrics().density;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        // 設定模糊效果 (Bloom)
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        // 確保 onDraw 會被呼叫
        setWillNotDraw(false);

        // 初始化動畫
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(10000); // 10秒一圈，速度較慢
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            // Example: 5 seconds into a 10-second cycle, progress is 0.5, which onDraw turns into
            // 180 degrees.
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Cancelling stops further updates, so a detached view is no longer invalidated every
            // frame; reattaching starts the cycle again.
            animator.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // 為了避免發光被裁切，我們需要將繪製範圍內縮
            // 內縮量 = blurRadius + strokeWidth / 2
            float inset = blurRadius + (strokeWidth / 2f);
            // Example: density 2 gives blurRadius 48 and strokeWidth 16, so the inset is 56. A 400
            // by 200 view then gets bounds 56..344 by 56..144, and cornerRadius 80 is clamped to
            // 44.
            bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);

            // 確保圓角不超過範圍
            float maxRadius = Math.min(bounds.width(), bounds.height()) / 2f;
            // The clamp goes into drawRadius and leaves cornerRadius as configured, so a later,
            // larger size uses the full radius again.
            drawRadius = cornerRadius;
            if (cornerRadius > maxRadius) {
                drawRadius = maxRadius;
            }
        } else {
            bounds = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This also skips views too small for the inset, where the inset bounds come out empty or
        // inverted.
        if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0) return;

        // 設置旋轉的 SweepGradient 作為 Stroke Shader
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // 旋轉角度
        float angle = progress * 360f;

        SweepGradient gradient = new SweepGradient(cx, cy, gradientColors, gradientPositions);
        Matrix matrix = new Matrix();
        // Rotating the gradient's local matrix about the center spins the colors without moving
        // the rectangle.
        matrix.preRotate(angle, cx, cy);
        gradient.setLocalMatrix(matrix);

        strokePaint.setShader(gradient);

        // 繪製圓角矩形框
        canvas.drawRoundRect(bounds, drawRadius, drawRadius, strokePaint);
    }
}
