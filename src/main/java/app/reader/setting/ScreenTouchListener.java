/*
 * Touch listener for the page-turn zones: on a press it records in the shared controller which
 * zone (kind 0, 1 or 2) was touched and lets the event continue, but while the controller's
 * enabled flag is set it swallows every event instead.
 */
package app.reader.setting;

import android.view.MotionEvent;
import android.view.View;

public final class ScreenTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ScreenTurnerController controller;

    public ScreenTouchListener(ScreenTurnerController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                if (controller.enabled) {
                    // Returning true consumes the event, so the view's own click handling never
                    // sees it and touchAction stays unchanged.
                    return true;
                }
                // Only ACTION_DOWN records the zone; the move and up events that follow in the
                // same gesture leave it as is.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controller.touchAction = 0;
                }
                // Returning false lets the view go on to handle the event normally.
                return false;
            case 1:
                if (controller.enabled) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controller.touchAction = 1;
                }
                return false;
            default:
                if (controller.enabled) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    controller.touchAction = 2;
                }
                return false;
        }
    }
}
