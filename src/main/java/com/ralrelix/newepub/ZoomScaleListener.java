/*
 * Handles pinch zoom on a TwoDScrollView. In fixed-layout books it scales the stored zoom, keeps
 * it within 1x to 2x, allows page swiping only at exactly 1x, and applies the new scale to the
 * content view as an instant animation pivoted on the screen center. In other books it just
 * switches the scroll view's gestures off.
 */
package com.ralrelix.newepub;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final View contentView;
    public final TwoDScrollView scrollView;

    public ZoomScaleListener(TwoDScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.contentView = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        if (((NewEpubActivity) this.scrollView.getContext()).isFixedLayout()) {
            // Previous scale, used both to detect a no-op and as the animation's start scale.
            float previousScale = this.scrollView.zoomScale;
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            // keep the zoom between 1x and 2x
            if (this.scrollView.zoomScale * scaleGestureDetector.getScaleFactor() > 2.0f) {
                // For example, at 1.5 with a factor of 1.6 the product 2.4 exceeds 2, so the
                // factor becomes 2/1.5 and the zoom lands at exactly 2.0.
                scaleFactor = 2.0f / this.scrollView.zoomScale;
            } else if (this.scrollView.zoomScale * scaleGestureDetector.getScaleFactor() < 1.0f) {
                scaleFactor = 1.0f / this.scrollView.zoomScale;
            }
            this.scrollView.zoomScale = scaleFactor * this.scrollView.zoomScale;
            ((NewEpubActivity) this.scrollView.getContext()).setPagerEnable(this.scrollView.zoomScale == 1.0f);
            // A clamped gesture at a limit leaves the scale unchanged, and no animation is
            // started.
            if (previousScale == this.scrollView.zoomScale) {
                return true;
            }
            float[] matrixValues = new float[9];
            this.scrollView.matrix.getValues(matrixValues);
            float translateX = matrixValues[Matrix.MTRANS_X];
            float pivotOffsetX = (float) ((this.scrollView.screenWidth / 2) - translateX);
            float translateY = matrixValues[Matrix.MTRANS_Y];
            // The pivot, relative to the view itself, is the screen center minus the
            // translation, divided by the screen size at the old scale.
            Animation scaleAnimation = new ScaleAnimation(previousScale, this.scrollView.zoomScale, previousScale, this.scrollView.zoomScale, Animation.RELATIVE_TO_SELF, pivotOffsetX / ((float) (this.scrollView.screenWidth * previousScale)), Animation.RELATIVE_TO_SELF, (((float) (this.scrollView.screenHeight / 2)) - translateY) / ((float) (this.scrollView.screenHeight * previousScale)));
            // Zero duration with fillAfter applies the new scale at once and keeps it after the
            // animation ends.
            scaleAnimation.setDuration(0);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new BarsAnimationListener(this, 2));
            this.contentView.startAnimation(scaleAnimation);
        } else {
            this.scrollView.gesturesEnabled = false;
        }
        return true;
    }
}
