/*
 * Animation listener that hides the activity's page label once its animation ends, setting it to
 * View.GONE so it leaves the layout; start and repeat events do nothing.
 */
package com.ralrelix.assetreader;

import android.view.View;
import android.view.animation.Animation;

final class PageLabelHideListener implements Animation.AnimationListener {
    PageLabelHideListener(AssetReaderActivity a) {
        this.activity = a;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.pageLabel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    final AssetReaderActivity activity;
}
