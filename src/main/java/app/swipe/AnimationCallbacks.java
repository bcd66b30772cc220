/*
 * One animator listener class serving several owners: kind selects how target is cast and what
 * state is reset when an animation ends or is cancelled. Each branch casts without checking, so a
 * target whose type does not match its kind throws ClassCastException.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.textfield.j_2;

import jaltetix.com.einkbox.ai.CustomAppBarBehavior;

import preload.PreLoadState2;

public final class AnimationCallbacks extends AnimatorListenerAdapter
{
    public final int kind;
    public final Object target;
    
    public AnimationCallbacks(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so kind 2 also reaches its end
        // branch; both paths leave D null and r false.
        switch (this.kind) {
            default: {
                super.onAnimationCancel(animator);
                return;
            }
            case 2: {
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target;
                actionBarOverlayLayout.D = null;
                actionBarOverlayLayout.r = false;
            }
        }
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.kind) {
            default: {
                ((PreLoadState2)this.target).onAnimationFinished();
                // Removing itself stops a reused animator from calling onAnimationFinished again
                // on later runs.
                animator.removeListener(this);
                return;
            }
            case 3: {
                final j_2 delegate = (j_2)this.target;
                delegate.c.setChecked(delegate.j);
                delegate.p.start();
                return;
            }
            case 2: {
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)this.target;
                actionBarOverlayLayout.D = null;
                actionBarOverlayLayout.r = false;
                return;
            }
            case 1: {
                ((CustomAppBarBehavior)this.target).isAnimating = false;
                return;
            }
            case 0: {
                ((HideBottomViewOnScrollBehavior)this.target).c = null;
            }
        }
    }
}
