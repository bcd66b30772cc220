/*
 * Handles checked-state changes of compound buttons, with kind choosing both the type target is
 * cast to and the reaction. Kind 1 broadcasts a note show or hide action. Kind 2 persists a sync
 * timer preference and restarts the timer. Any other kind persists a hint flag and reapplies the
 * screen turner mode.
 */
package ui.chip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ralrelix.assetreader.ReaderActivity;

import app.melbera.ReaderPopupWindow;
import app.reader.setting.ReaderSettingPopup;
import app.reader.setting.ScreenTurnerController;

import jaltetix.com.einkbox.RalrelixServiceActivity;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (kind) {
            case 1:
                RalrelixServiceActivity activity = (RalrelixServiceActivity) target;

                String mode = checked ?
                        "com.ralrelix.reader.eink.show.note" :
                        "com.ralrelix.reader.eink.hide.note";

                Intent in = new Intent(mode);
                activity.sendBroadcast(in);
                break;
            case 2:
                ReaderPopupWindow pwin = (ReaderPopupWindow) target;
                if (checked) {
                    ((SharedPreferences) pwin.stateHolder).edit().putBoolean("SYNC_TIMER", true).apply();
                } else {
                    ((SharedPreferences) pwin.stateHolder).edit().putBoolean("SYNC_TIMER", false).apply();
                }
                ((ReaderActivity) pwin.context).startSyncTimer();
                break;
            default:
                ReaderSettingPopup settings = (ReaderSettingPopup) target;
                ScreenTurnerController listener = ((ReaderActivity) settings.context).readingSettings;
                listener.visible = checked;
                listener.phejPrefs.edit().putBoolean("HINT", checked).apply();

                // Passing the current turnerMode reapplies that mode after visible and the HINT
                // preference have been updated.
                listener.setTurnerMode(listener.turnerMode);
        }
    }
}
