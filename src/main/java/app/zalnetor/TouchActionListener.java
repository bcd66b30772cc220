/*
 * Touch handler whose effect depends on mode. On a finger lift, mode 0 hides the activity's type
 * menu. Any other mode closes the settings menu and resets it so page 1 shows and page 2 is
 * hidden.
 */
package app.zalnetor;

import android.view.MotionEvent;
import android.view.View;

public final class TouchActionListener implements View.OnTouchListener {

    public final ZalneTorBase activity;
    public final int mode;

    public TouchActionListener(ZalneTorBase activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every event returns true, including down and move, so the listener consumes the whole
        // gesture; only ACTION_UP changes any visibility.
        switch (mode) {
        case 0:
            if ((event.getAction() == MotionEvent.ACTION_UP)) {
                activity.typeMenuView.setVisibility(View.GONE);
            }
            return true;
        default:
            if ((event.getAction() == MotionEvent.ACTION_UP)) {
                activity.settingMenuLayout.setVisibility(View.GONE);
                activity.settingMenuPage2.setVisibility(View.GONE);
                activity.settingMenuPage1.setVisibility(View.VISIBLE);
            }
            return true;
        }
    }
}
