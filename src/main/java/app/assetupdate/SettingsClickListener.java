/*
 * Handles clicks on the app-settings screen: action 0 closes the activity, and any other action
 * copies the screen's toggle switch state onto every listed app.
 */
package app.assetupdate;

import android.content.SharedPreferences;
import android.view.View;

import com.ralrelix.ralrelix3.RalrelixAppSettingActivity;
import ai.lightbox.FilterItemAdapter;
import app.zalnetor.AppInfoItem;

import java.util.List;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final RalrelixAppSettingActivity activity;

    public SettingsClickListener(RalrelixAppSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                RalrelixAppSettingActivity activity = this.activity;
                FilterItemAdapter filterItemAdapter = activity.adapter;
                // Read once before the loop, so all items receive one shared value.
                boolean isChecked = activity.toggleSwitch.isChecked();
                // Each app's flag is stored under its package name in the SharedPreferences held
                // by the adapter, with one asynchronous apply per item.
                for (AppInfoItem appInfoItem : (List<AppInfoItem>) filterItemAdapter.items) {
                    String packageName = appInfoItem.appInfo.packageName;
                    ((SharedPreferences) filterItemAdapter.clickOrPrefs).edit().putBoolean(packageName, isChecked).apply();
                }
                // Redraws the list so its rows can reflect the changed flags.
                filterItemAdapter.notifyDataSetChanged();
                return;
        }
    }
}
