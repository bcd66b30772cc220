package tw.com.jaltetix.store;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** The store's drawer: a touch that starts on the horizontally scrolled view (the category strip) is left to it. */
public class StoreDrawerLayout extends DrawerLayout {
    private int horizontalId;

    public StoreDrawerLayout(Context context) {
        super(context);
    }

    public StoreDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setHorizontalId(int id) {
        this.horizontalId = id;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View horizontal = horizontalId != 0 ? findViewById(horizontalId) : null;
        if (horizontal != null && horizontal.isShown()) {
            Rect bounds = new Rect();
            horizontal.getGlobalVisibleRect(bounds);
            if (bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
