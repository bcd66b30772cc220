/*
 * A TapTargetView that remembers where it was last touched. The private constructor leaves
 * attach() as the only way to create one: it places the view over the activity's decor view at
 * full size with the content view as parent. onTouchEvent stores each event's coordinates before
 * normal handling, so the two getters report the latest touch.
 */
package tw.com.jaltetix.storeassetract;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class TouchTrackingTapTarget extends TapTargetView {

    private float myLastTouchX;
    private float lastTouchY;

    private TouchTrackingTapTarget(Context context, ViewManager manager, ViewGroup parent, TapTarget target, TapTargetView.Listener listener) {
        super(context, manager, parent, target, listener);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Coordinates are relative to this view and update on every event, including moves and
        // releases.
        myLastTouchX = event.getX();
        lastTouchY = event.getY();
        return super.onTouchEvent(event);
    }

    static public TouchTrackingTapTarget attach(Activity activity, TapTarget target, TapTargetView.Listener listener) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // -1 is MATCH_PARENT for both sides, so the overlay covers the whole decor view.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -1);
        ViewGroup parent = (ViewGroup) root.findViewById(android.R.id.content);

        TouchTrackingTapTarget view = new TouchTrackingTapTarget(activity, root, parent, target, listener);
        root.addView(view, lp);

        return view;
    }

    public final float getMyLastTouchX() {
        return this.myLastTouchX;
    }

    public final float getMyLastTouchY() {
        return this.lastTouchY;
    }
}
