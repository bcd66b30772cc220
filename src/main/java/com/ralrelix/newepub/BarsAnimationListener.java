/*
 * Animation listener whose action depends on mode and target. Mode 0 hides a NewEpubActivity's top
 * and bottom bars when the animation ends, and mode 1 shows them. Any other mode treats the target
 * as a ZoomScaleListener and copies the animation's end transformation into its scroll view's
 * matrix. Start and repeat callbacks do nothing for any mode.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class BarsAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final Object target;

    public BarsAnimationListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    private void startFade(Animation a) {

    }

    private void startSlide(Animation a) {

    }

    private void startZoom(Animation a) {

    }

    private void endFade(Animation a) {

    }

    private void endSlide(Animation a) {

    }

    private void endZoom(Animation a) {
        // Samples the animation at the current time into the scroll view's transformation, then
        // copies that matrix into scrollView.matrix, so the view keeps the final scale after the
        // animation stops.
        final long t = AnimationUtils.currentAnimationTimeMillis();
        ZoomScaleListener listener = (ZoomScaleListener)target;
        a.getTransformation(t, listener.scrollView.transformation);
        TwoDScrollView scrollView = listener.scrollView;
        scrollView.matrix.set(scrollView.transformation.getMatrix());
    }

    @Override
    public final void onAnimationEnd(Animation a) {
        switch (mode) {
        // Case labels match by value, not by order, so only modes other than 0 and 1 reach
        // endZoom.
        default:
            endZoom(a);
            break;

        case 0:
            NewEpubActivity activity = (NewEpubActivity)target;
            // INVISIBLE hides the bars but keeps their layout space, unlike GONE.
            activity.topBar.setVisibility(View.INVISIBLE);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            break;

        case 1:
            activity = (NewEpubActivity)target;
            activity.topBar.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation a) {
        switch (mode) {
        case 2:
        case 0:
        case 1:
        default:
            break;
        }
    }

    @Override
    public final void onAnimationStart(Animation a) {
        switch (mode) {
        case 2:
        case 0:
        case 1:
        default:
            break;
        }
    }

}
