/*
 * Animator callbacks that keep the host's bars and the panel in step with the panel animation. In
 * mode 0 the owner must be a PlayerProgressRunnable, and the host's bars are shown when the
 * animation starts. In any other mode the owner must be a ReaderPlayer. The bars are then hidden
 * at the start if panelVisible is set, and at the end a visible panel is made invisible while
 * panelVisible is false.
 */
package app.reader.player;

import android.animation.Animator;
import android.view.View;

public final class PlayerAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object owner;

    public PlayerAnimatorListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void noopFirst(Animator animator) {
    }

    private final void noopSecond(Animator animator) {
    }

    private final void noopThird(Animator animator) {
    }

    private final void noopFourth(Animator animator) {
    }

    private final void noopFifth(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                return;
            default:
                ReaderPlayer readerPlayer = (ReaderPlayer) this.owner;
                // Hiding happens only when panelVisible is false at the moment the animation ends.
                // If it is true at that point, the panel stays visible.
                if (!readerPlayer.panelVisible) {
                    View view = readerPlayer.panelLayout;
                    if (view.getVisibility() == 0) {
                        view.setVisibility(4);
                        readerPlayer.panelVisible = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                ((PlayerProgressRunnable) this.owner).player.host.showToolbars();
                return;
            default:
                ReaderPlayer readerPlayer = (ReaderPlayer) this.owner;
                if (readerPlayer.panelVisible) {
                    readerPlayer.host.hideToolbars();
                    return;
                }
                return;
        }
    }
}
