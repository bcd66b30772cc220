/*
 * Dismisses one of the activity's two popups when a touch lands outside it. The kind given at
 * construction picks the popup: 0 selects infoPopup, and any other value selects entrancePopup.
 */
package app.assetupdate;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelix.ralrelix3.PelteToActivity;

public final class DialogTouchListener implements View.OnTouchListener {
    public final PelteToActivity activity;
    public final int kind;

    public DialogTouchListener(PelteToActivity pelteToActivity, int i) {
        this.kind = i;
        this.activity = pelteToActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches outside a popup window arrive as ACTION_OUTSIDE. Every path returns false, so no
        // event is ever marked consumed and other touches pass on unchanged.
        switch (kind) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    this.activity.infoPopup.dismiss();
                    break;
                }
                return false;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    this.activity.entrancePopup.dismiss();
                    break;
                }
                return false;
        }
        return false;
    }
}
