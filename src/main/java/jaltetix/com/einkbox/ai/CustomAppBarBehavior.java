/*
 * Replaces the app bar's nested-scroll handling with distance thresholds. Each gesture starts from
 * zero. Upward scrolling is passed to the default behavior only after more than 100 px has built
 * up. Downward scrolling is never passed on; instead, more than 200 px of it starts an animator
 * from s() to 0.
 */
package jaltetix.com.einkbox.ai;

import app.ui.appbar.AnimatorUpdater;
import app.swipe.AnimationCallbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

//滑動
public class CustomAppBarBehavior extends AppBarLayout.Behavior {
    /**
     * Running totals for the current direction; a move the other way resets the opposite total to
     * zero.
     */
    public int scrollDownDistance = 0;
    public int scrollUpDistance = 0;
    public boolean isAnimating = false;

    public CustomAppBarBehavior() {
        super();
    }

    public CustomAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Clears both totals so distance from an earlier gesture never counts toward this one's
        // thresholds.
        scrollUpDistance = 0;
        scrollDownDistance = 0;
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (dy > 0) { // 向上滑動
            scrollUpDistance += dy;
            scrollDownDistance = 0;
            // Example: dy of 40, 40 and 30 gives totals of 40, 80 and 110, so only the third call
            // reaches super, and only with its own 30 px.
            if(scrollUpDistance > 100) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        } else if (dy < 0) { // 向下滑動
            scrollDownDistance += Math.abs(dy);
            scrollUpDistance = 0;

            // No new animator starts while isAnimating is true, so repeated downward calls during
            // one animation don't stack.
            if(scrollDownDistance > 200 && !isAnimating) {
                isAnimating = true;
                //AppBarLayout 滑動
                ValueAnimator valueAnimator = ValueAnimator.ofInt(getTopAndBottomOffset(), 0);// 這裡是要回復原來狀態的實現
                valueAnimator.setInterpolator(new OvershootInterpolator());
                valueAnimator.setDuration(350);
                valueAnimator.addUpdateListener(new AnimatorUpdater(CustomAppBarBehavior.this, 3));
                valueAnimator.addListener(new AnimationCallbacks(CustomAppBarBehavior.this,1));
                valueAnimator.start();

                // Resetting the total means another 200 px of downward scrolling is needed before
                // the next trigger.
                scrollDownDistance = 0;
            }
        }
    }
}
