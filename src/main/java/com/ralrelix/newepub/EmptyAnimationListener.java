/*
 * Animation listener whose three callbacks do nothing, for places that need a listener but no
 * reaction.
 */
package com.ralrelix.newepub;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
