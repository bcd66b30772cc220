/*
 * Click handler for the tab-setting dialog, with its action fixed at construction. Action 0 closes
 * the dialog without saving. Action 1 commits the edited list to BoxTabManager and to preferences.
 * Any other action toggles the visibility of the row whose position is in the view's tag. A toggle
 * changes only the dialog's copy and the preview; the real tab bar changes only on action 1.
 */
package app.melbera;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.ActivityRunnable;
import app.reading.PersonalWebPage;

import com.google.gson.Gson;
import com.ralrelix.ralrelix3.PelteToActivity;

import jaltetix.com.einkbox.menu.BoxTabInfo;

public final class BoxTabSettingClickListener implements View.OnClickListener {

    public final int action;
    public final BoxTabSettingDialogFragment owner;


    public BoxTabSettingClickListener(BoxTabSettingDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                // The tag must hold an Integer position into owner.tabInfos. The row is redrawn
                // and the preview rebuilt so the toggle shows at once.
                int position = ((Integer) v.getTag()).intValue();
                BoxTabInfo filterType = (BoxTabInfo) this.owner.tabInfos.get(position);
                filterType.setVisible(!filterType.isVisible());
                this.owner.adapter.notifyItemChanged(position);
                Gson gson = new Gson();
                this.owner.tabManager.updatePreview(this.owner.tabInfos);
                return;
            case 1:
                // The manager takes over the dialog's list object itself. It is written as JSON
                // under the same preferences name and key that loadTabs reads.
                this.owner.tabManager.tabInfos = this.owner.tabInfos;
                BoxTabManager tabManager = this.owner.tabManager;
                SharedPreferences preferences = ((AppCompatActivity) tabManager.activityRef.get()).getSharedPreferences("BOX_TAB_SETTING", 0);
                Gson gson2 = new Gson();
                String str = gson2.toJson(tabManager.tabInfos);

                preferences.edit().putString("tabInfoList", str).apply();

                this.owner.tabManager.refreshTabContainer();
                ZalneTorBase activity = (ZalneTorBase) this.owner.getActivity();
                activity.getClass();
                Handler handle = new Handler();
                // ActivityRunnable with action 8 runs about 300 ms later on this thread's looper,
                // after the container has been rebuilt above.
                handle.postDelayed(new ActivityRunnable(activity, 8), 300);
                // The host must be a PelteToActivity for this cast. When it has a personal
                // page, that page reloads its own tabs to match the new setting.
                PersonalWebPage view = ((PelteToActivity) activity).personalView;
                if (view != null) {
                    view.loadTabs();
                }
                this.owner.dismiss();
                return;
        }
    }
}
