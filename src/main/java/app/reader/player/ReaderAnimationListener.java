/*
 * Animation callbacks whose owner type depends on the mode. Mode 0 expects a
 * PlayerProgressRunnable and makes its player's listWrap fully opaque when the animation starts.
 * Any other mode expects a ReaderPlayer and makes listWrap fully transparent when the animation
 * ends. Passing the wrong owner for a mode fails with ClassCastException.
 */
package app.reader.player;

import android.view.animation.Animation;

public final class ReaderAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final Object owner;

    public ReaderAnimationListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void noopFirst(Animation animation) {
    }

    private final void noopSecond(Animation animation) {
    }

    private final void noopThird(Animation animation) {
    }

    private final void noopFourth(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                return;
            default:
                ((ReaderPlayer) this.owner).listWrap.setAlpha(0.0f);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (mode) {
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                ((PlayerProgressRunnable) this.owner).player.listWrap.setAlpha(1.0f);
                return;
            default:
                return;
        }
    }
}
