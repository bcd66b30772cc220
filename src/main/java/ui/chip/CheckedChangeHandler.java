/*
 * Handles checked-state changes of compound buttons, with kind choosing both the type target is
 * cast to and the reaction. Kind 0 maintains a ChipGroup's checked id and kind 1 broadcasts a note
 * show or hide action. Kind 2 persists a sync timer preference and restarts the timer. Any other
 * kind persists a hint flag and reapplies the screen turner mode.
 */
package ui.chip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;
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
            case 0:
                ChipGroup gp = (ChipGroup) target;
                if (gp.s) {
                    return;
                }

                // When this change leaves no chip checked and h is set, the chip is checked again
                // through b and its id is stored in r before returning.
                if (gp.getCheckedChipIds().isEmpty() && gp.h) {
                    gp.b(compoundButton.getId(), true);
                    gp.r = compoundButton.getId();
                    return;
                }
                int id = compoundButton.getId();
                if (checked) {
                    // Example: with r at 5, g set and chip 7 checked, b(5, false) runs and
                    // ChipGroup.a then receives 7; unchecking 7 while r is 7 passes -1, and
                    // unchecking any other id changes nothing.
                    if (gp.r != -1 && gp.r != id && gp.g) {
                        gp.b(gp.r, false);
                    }
                    ChipGroup.a(gp, id);
                } else if (gp.r == id) {
                    ChipGroup.a(gp, -1);
                }
                break;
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
