package app.ui.appbar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Behavior that lays its child out and then moves it vertically by an offset (the base of the header behaviours). */
public abstract class OffsetBehavior extends CoordinatorLayout.Behavior<View> {
    public View child;
    public int layoutTop;
    public int currentOffset;
    public int pendingOffset;

    public OffsetBehavior() {}

    public OffsetBehavior(int offset) {
        this.pendingOffset = offset;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        this.child = view;
        this.layoutTop = view.getTop();
        if (this.pendingOffset != 0) {
            setCurrentOffset(this.pendingOffset);
            this.pendingOffset = 0;
        } else {
            applyOffset();
        }
        return true;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }

    public boolean setCurrentOffset(int offset) {
        if (this.child == null) {
            this.pendingOffset = offset;
            return false;
        }
        if (this.currentOffset == offset) {
            return false;
        }
        this.currentOffset = offset;
        applyOffset();
        return true;
    }

    public int getCurrentOffset() {
        return this.currentOffset;
    }

    private void applyOffset() {
        View view = this.child;
        view.offsetTopAndBottom(this.currentOffset - (view.getTop() - this.layoutTop));
    }
}
