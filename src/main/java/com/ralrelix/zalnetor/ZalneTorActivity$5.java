/*
 * Animation listener that, when the animation ends, puts the activity's top layout back at y 0,
 * clears its animation and calls access$13000 on the activity with null. Start and repeat events
 * are ignored.
 */
package com.ralrelix.zalnetor;

import android.view.animation.Animation;

// 动画结束时复位并清除顶部布局的动画
final class ZalneTorActivity$5 implements Animation.AnimationListener {
    final ZalneTorActivity val$activity;

    ZalneTorActivity$5(ZalneTorActivity activity) {
        this.val$activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.val$activity.topLayout.setY(0.0f);
        this.val$activity.topLayout.clearAnimation();
        ZalneTorActivity.access$13000(this.val$activity, null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
