package app.ui.appbar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import java.lang.ref.Reference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The header's drag: a finger that moves within the touch slop is left to the header's children. */
@RunWith(RobolectricTestRunner.class)
public class HeaderDragBehaviorTest {

    @Test
    public void moveWithinTheTouchSlopIsNotIntercepted() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        View header = new View(context);
        parent.addView(header, new CoordinatorLayout.LayoutParams(400, 200));
        parent.layout(0, 0, 400, 800);
        header.layout(0, 0, 400, 200);
        HeaderDragBehavior behavior = new HeaderDragBehavior() {
            @Override
            public int getTopBottomOffset() {
                return 0;
            }

            @Override
            public int setHeaderTopBottomOffset(CoordinatorLayout coordinatorLayout, View view, int offset, int minOffset, int maxOffset) {
                return 0;
            }

            @Override
            public Reference getScrollingViewRef() {
                return null;
            }

            @Override
            public int getMaxDragOffset(View view) {
                return -200;
            }

            @Override
            public void onFlingFinished(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
            }
        };

        assertFalse(behavior.onInterceptTouchEvent(parent, header, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertFalse(behavior.onInterceptTouchEvent(parent, header, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 101, 0)));
        assertTrue(behavior.onInterceptTouchEvent(parent, header, MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 140, 0)));
    }
}
