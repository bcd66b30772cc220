/*
 * One click handler for several settings buttons, with mode picking the action: modes 0, 7 and 8
 * set the night, brown and white color modes; 1 updates the font name; 2 swaps the settings list
 * for the font panel; 3 and 4 turn traditional display off or on; 5 and 6 step the font size; any
 * other mode resets a SelectionListAdapter to its first item. Modes 0 to 8 need a
 * NewSettingDrawerLayout target and other modes a SelectionListAdapter, or the cast throws.
 */
package com.ralrelix.newepub;

import android.content.SharedPreferences;
import android.view.View;

import app.melbera.SelectionListAdapter;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SettingsClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The mode is set on the activity before the buttons refresh, so the highlighted
                // button matches the new mode; modes 7 and 8 follow the same order.
                NewSettingDrawerLayout newSettingDrawerLayout = (NewSettingDrawerLayout) this.target;
                newSettingDrawerLayout.activity.setColorMode(ColorMode.NIGHT);
                newSettingDrawerLayout.updateColorModeButtons();
                return;
            case 1:
                ((NewSettingDrawerLayout) this.target).updateFontName();
                return;
            case 2:
                NewSettingDrawerLayout newSettingDrawerLayout3 = (NewSettingDrawerLayout) this.target;
                // 8 is View.GONE and 0 is View.VISIBLE: the settings list is hidden and the font
                // panel shown in its place.
                newSettingDrawerLayout3.settingScroll.setVisibility(8);
                newSettingDrawerLayout3.fontPanel.setVisibility(0);
                return;
            case 3:
                NewSettingDrawerLayout newSettingDrawerLayout4 = (NewSettingDrawerLayout) this.target;
                // The flag is set first so both the buttons and the activity read the new value.
                newSettingDrawerLayout4.isTraditional = false;
                newSettingDrawerLayout4.updateFontTypeButtons();
                newSettingDrawerLayout4.activity.setDisplayLanguageTraditional(newSettingDrawerLayout4.isTraditional);
                return;
            case 4:
                NewSettingDrawerLayout newSettingDrawerLayout5 = (NewSettingDrawerLayout) this.target;
                newSettingDrawerLayout5.isTraditional = true;
                newSettingDrawerLayout5.updateFontTypeButtons();
                newSettingDrawerLayout5.activity.setDisplayLanguageTraditional(newSettingDrawerLayout5.isTraditional);
                return;
            case 5:
                NewSettingDrawerLayout newSettingDrawerLayout6 = (NewSettingDrawerLayout) this.target;
                // Steps by 10 and checks no limit itself: a size of 100 becomes 90, and the
                // activity then receives 90.
                newSettingDrawerLayout6.fontSize -= 10;
                newSettingDrawerLayout6.updateFontSizeButtons();
                newSettingDrawerLayout6.activity.setTextSize(newSettingDrawerLayout6.fontSize);
                return;
            case 6:
                NewSettingDrawerLayout newSettingDrawerLayout7 = (NewSettingDrawerLayout) this.target;
                // Mirror of the decrease: 100 becomes 110 before setTextSize is called.
                newSettingDrawerLayout7.fontSize += 10;
                newSettingDrawerLayout7.updateFontSizeButtons();
                newSettingDrawerLayout7.activity.setTextSize(newSettingDrawerLayout7.fontSize);
                return;
            case 7:
                NewSettingDrawerLayout newSettingDrawerLayout8 = (NewSettingDrawerLayout) this.target;
                newSettingDrawerLayout8.activity.setColorMode(ColorMode.BROWN);
                newSettingDrawerLayout8.updateColorModeButtons();
                return;
            case 8:
                NewSettingDrawerLayout newSettingDrawerLayout9 = (NewSettingDrawerLayout) this.target;
                newSettingDrawerLayout9.activity.setColorMode(ColorMode.WHITE);
                newSettingDrawerLayout9.updateColorModeButtons();
                return;
            default:
                // store the first item as the selected value
                SelectionListAdapter selectionListAdapter = (SelectionListAdapter) this.target;
                ((SharedPreferences) selectionListAdapter.callbackOrStore).edit().putString(selectionListAdapter.defaultKey, ((String[]) selectionListAdapter.itemList)[0]).apply();
                // apply updates the in-memory preferences at once and saves to disk in the
                // background; the index is recomputed only after that write.
                selectionListAdapter.findSelectedIndex();
                selectionListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
