/*
 * Checkbox listener with three roles chosen by mode. Modes 0 and 1 sit on a conflict row's cloud
 * and local boxes, store 1 or 2 in ConflictAdapter.selections and keep the two boxes exclusive.
 * Any other mode toggles cloud sync from a ReaderPopupWindow, saving ENABLE_SYNC and starting a
 * sync or turning it off.
 */
package app.sync.ui;

import app.assettags.SyncTask;

import app.melbera.ReaderPopupWindow;
import app.task.CallbackTask;
import com.ralrelix.assetreader.ReaderActivity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class SyncToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * A ConflictAdapter for modes 0 and 1, otherwise a ReaderPopupWindow; host is the row's
     * ConflictViewHolder or a LinearLayout to match.
     */
    public final Object state;
    public final Object host;

    public SyncToggleListener(int mode, Object state, Object host) {
        this.mode = mode;
        this.state = state;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                int position = (Integer) buttonView.getTag();
                ConflictAdapter adapter = (ConflictAdapter) state;
                if (isChecked) {
                    adapter.selections[position] = 1;
                    // Unchecking the local box fires mode 1's unchecked branch, which sees
                    // suppressEvents and keeps this 1. If that box was already clear, setChecked
                    // fires no callback, so the flag is cleared on the next line.
                    adapter.suppressEvents = true;
                    ((ConflictViewHolder) host).localCheck.setChecked(false);
                    adapter.suppressEvents = false;
                } else {
                    // When the user clears the box this sets 0; the suppressed case leaves the
                    // other side's value alone.
                    if (!adapter.suppressEvents) adapter.selections[position] = 0;
                    adapter.suppressEvents = false;
                }
                break;
            }
            case 1: {
                int position = (Integer) buttonView.getTag();
                ConflictAdapter adapter = (ConflictAdapter) state;
                if (isChecked) {
                    adapter.selections[position] = 2;
                    adapter.suppressEvents = true;
                    ((ConflictViewHolder) host).cloudCheck.setChecked(false);
                    adapter.suppressEvents = false;
                } else {
                    if (!adapter.suppressEvents) adapter.selections[position] = 0;
                    adapter.suppressEvents = false;
                }
                break;
            }
            default: {
                LinearLayout syncPeriodLayout = (LinearLayout) host;
                ReaderPopupWindow popup = (ReaderPopupWindow) state;
                if (isChecked) {
                    syncPeriodLayout.setVisibility(View.VISIBLE);
                    ((SharedPreferences) popup.stateHolder).edit().putBoolean("ENABLE_SYNC", true).apply();
                    try {
                        // Enabling starts a sync at once on the thread pool through a CallbackTask
                        // with a SyncTask listener.
                        CallbackTask syncTask = new CallbackTask(2);
                        syncTask.listeners.add(new SyncTask(this, syncTask, 2));
                        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Disabling hides the period options, sets ENABLE_SYNC and SYNC_TIMER to
                    // false, unchecks the checkbox held in pdfLayout and updates the activity's
                    // sync icon.
                    syncPeriodLayout.setVisibility(View.GONE);
                    ((SharedPreferences) popup.stateHolder).edit().putBoolean("ENABLE_SYNC", false).apply();
                    ((SharedPreferences) popup.stateHolder).edit().putBoolean("SYNC_TIMER", false).apply();
                    ((CheckBox) popup.pdfLayout).setChecked(false);
                    ReaderActivity activity = (ReaderActivity) popup.context;
                    int defaultFilter = ReaderPopupWindow.DEFAULT_MODE;
                    activity.updateSyncIcon(5);
                }
                // The settings popup closes after either change.
                popup.dismiss();
                break;
            }
        }
    }
}
