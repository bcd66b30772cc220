/*
 * Touch listener whose behaviour depends on mode. Mode 0 is set on a row of the tab-setting list:
 * on action 0 it asks the dialog's itemTouchHelper whether dragging is allowed. If it is, the
 * listener resets velocity tracking and starts a drag of the row's holder. Any other mode works on
 * an AutoCompleteTextView: on action 1 it may clear the owner's i flag, then hands the view to
 * j_2.e. Every path returns false, so the event still reaches the view's normal handling.
 */
package app.melbera;

import app.zalnetor.FilterTypeAdapter;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * The runtime types depend on mode. In mode 0, owner is a FilterTypeAdapter and view is a
     * TabViewHolder; otherwise owner is a j_2 and view is an AutoCompleteTextView.
     */
    public final Object owner;
    public final Object view;


    public ViewTouchListener(int mode, Object owner, Object view) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                if (event.getAction() == 0) {
                    FilterTypeAdapter adapter = (FilterTypeAdapter) this.owner;
                    BoxTabSettingDialogFragment fragment = (BoxTabSettingDialogFragment) adapter.owner;
                    androidx.recyclerview.widget.y_2 tabItemTouchHelper = fragment.itemTouchHelper;
                    androidx.recyclerview.widget.v callback = tabItemTouchHelper.m;
                    RecyclerView recyclerView = tabItemTouchHelper.r;
                    callback.getClass();
                    WeakHashMap weakHashMap = R.Y_2.a;
                    // start a drag only when the callback allows dragging
                    boolean canDrag = (androidx.recyclerview.widget.v.b(196611, R.G_2.d(recyclerView)) & 16711680) != 0;
                    if (canDrag) {
                        RecyclerView.ViewHolder tabViewHolder = (TabViewHolder) this.view;
                        // The holder's view must still be a direct child of the helper's
                        // RecyclerView; a row that is no longer attached to that list starts no
                        // drag.
                        if (tabViewHolder.a.getParent() != tabItemTouchHelper.r) {
                            return false;
                        }
                        // Any tracker left from an earlier gesture is recycled before a new one is
                        // obtained, and i and h are zeroed, so each drag starts from a clean
                        // state.
                        VelocityTracker velocityTracker = tabItemTouchHelper.t;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                        }
                        tabItemTouchHelper.t = VelocityTracker.obtain();
                        tabItemTouchHelper.i = 0.0f;
                        tabItemTouchHelper.h = 0.0f;
                        tabItemTouchHelper.r(tabViewHolder, 2);
                        return false;
                    }
                }
                return false;
            default:
                if (event.getAction() == 1) {
                    com.google.android.material.textfield.j_2 delegate = (com.google.android.material.textfield.j_2) this.owner;
                    delegate.getClass();
                    long currentTimeMillis = System.currentTimeMillis() - delegate.k;
                    // An elapsed time outside 0 to 300 ms clears i, and this includes a negative
                    // value if the system clock moved back. For example, 450 ms since k clears i,
                    // while 120 ms leaves it as it was.
                    if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                        delegate.i = false;
                    }
                    com.google.android.material.textfield.j_2.e(delegate, (AutoCompleteTextView) this.view);
                }
                return false;
        }
    }
}
