/*
 * Forwards ValueAnimator updates to one of ten branches chosen by the kind code given at
 * construction, and target must be the type that branch casts to, or a ClassCastException is
 * thrown. Kinds 0 to 2, 5, 7, 8 and the default read a Float animated value, kinds 3 and 4 read an
 * Integer, and kind 6 uses the animated fraction instead. Each branch writes that value into its
 * target as a progress, offset, scroll position, alpha or size, and several branches then request
 * a redraw themselves.
 */
package app.ui.appbar;

import android.animation.ValueAnimator;

import androidx.recyclerview.widget.l;
import androidx.recyclerview.widget.t_2;

import app.drawable.DrawableState;
import app.drawable.StatefulDrawable;

import com.chaos.view.PinView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.j_2;

import jaltetix.com.einkbox.AnimatedGradientView;
import jaltetix.com.einkbox.ai.CustomAppBarBehavior;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate: 0 through 8 have their own cases, and every other
     * value falls through to the PinView branch.
     */
    public final int kind;
    public final Object target;

    public AnimatorUpdater(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((StatefulDrawable) this.target).setProgress(floatValue2);
                return;
            case 1:
                float floatValue3 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                StatefulDrawable drawable = ((BottomSheetBehavior) this.target).i;
                // With no drawable on the sheet behaviour there is nothing to animate, so the
                // update is dropped.
                if (drawable == null) {
                    return;
                }
                DrawableState state = drawable.state;
                // The dirty flag and invalidateSelf are only set when the progress really changes,
                // so a repeated value causes no redraw.
                if (state.progress != floatValue3) {
                    state.progress = floatValue3;
                    drawable.dirty = true;
                    drawable.invalidateSelf();
                    return;
                }
                return;
            case 2:
                float floatValue4 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                AnimatedGradientView animatedGradientView = (AnimatedGradientView) this.target;
                animatedGradientView.progress = floatValue4;
                animatedGradientView.invalidate();
                return;
            case 3:
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                CustomAppBarBehavior appBarBehavior = (CustomAppBarBehavior) this.target;
                OffsetHelper drawableAnim = appBarBehavior.offsetHelper;
                // Before the offset helper exists the value is kept in pendingOffset rather than
                // lost, and once it exists offsets are reapplied only when offsetTop changes.
                if (drawableAnim != null) {
                    if (drawableAnim.offsetTop != intValue) {
                        drawableAnim.offsetTop = intValue;
                        drawableAnim.applyOffsets();
                        return;
                    }
                    return;
                }
                appBarBehavior.pendingOffset = intValue;
                return;
            case 4:
                int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                ((TabLayout) this.target).scrollTo(intValue2, 0);
                return;
            case 5:
                // The Float is scaled to an alpha in 0..255 and truncated, so 0.5 gives (int)
                // 127.5 = 127, and both c and d receive the same alpha.
                int floatValue5 = (int) (((float) 255) * ((Float) valueAnimator.getAnimatedValue()).floatValue());
                l scrollbar = (l) this.target;
                scrollbar.c.setAlpha(floatValue5);
                scrollbar.d.setAlpha(floatValue5);
                scrollbar.s.invalidate();
                return;
            case 6:
                // Uses the raw animated fraction rather than the animated value, so this branch
                // does not depend on the animator's value type.
                float animatedFraction = valueAnimator.getAnimatedFraction();
                ((t_2) this.target).m = animatedFraction;
                return;
            case 7:
                float floatValue6 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ((j_2) this.target).c.setAlpha(floatValue6);
                return;
            case 8:
                ((TextInputLayout) this.target).K0.i(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // Scales the view's current text size by the value and sets the alpha from the
                // same value, so 0.5 gives half the size and alpha 127; postInvalidate lets the
                // redraw be requested from any thread.
                float floatValue7 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                PinView pinView = (PinView) this.target;
                pinView.u.setTextSize(pinView.getTextSize() * floatValue7);
                pinView.u.setAlpha((int) (255.0f * floatValue7));
                pinView.postInvalidate();
                return;
        }
    }
}
