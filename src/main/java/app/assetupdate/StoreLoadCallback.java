/*
 * Reacts when a CallbackTask completes, based on its connected flag. Mode 1 copies the flag into
 * the activity's loading state. Mode 0 does the same after clearing the activity's isFocused and
 * hasAutoRefreshed flags. Any other mode, when connected, attaches fresh listeners to the
 * BookDownloader singleton and starts a new ZalneTorSyncTask unless one is still running. It shows
 * a toast when connected and a network error when not.
 */
package app.assetupdate;

import android.os.AsyncTask;

import app.adapter.ValueAdapter;
import app.asset.task.AsyncCallback;
import app.dispatch2.TypedDelegate;
import app.download.BookDownloader;
import app.task.ZalneTorSyncTask;
import app.task.AssetSyncTask;
import app.task.CallbackTask;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.R;

import strings.StringDecoder;

public final class StoreLoadCallback implements AsyncCallback {
    public final int mode;

    public final PelteToActivity activity;

    public final CallbackTask result;

    public StoreLoadCallback(PelteToActivity activity, CallbackTask result, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onComplete() {
        switch (mode) {
            default:
                if (result.connected) {
                    int s = StringDecoder.a();
                    StringDecoder.b(4, s * 2 % s != 0 ? b_2.t(54, "") : "");

                    s = StringDecoder.a();
                    StringDecoder.b(112, s * 2 % s != 0 ? StringDecoder.b(65, "") : "");

                    BookDownloader downloader = BookDownloader.getInstance();
                    // The new delegate replaces any earlier one and is also set on a sync task
                    // already in progress, so that task reports to this callback.
                    downloader.cancelListener = new TypedDelegate(this, 15);

                    ZalneTorSyncTask runningSync = downloader.result;
                    if (runningSync != null) {
                        runningSync.view = downloader.cancelListener;
                    }

                    activity.showToast(activity.getString(R.string.tag_conflict_sync));

                    BookDownloader syncDownloader = BookDownloader.getInstance();
                    ZalneTorSyncTask syncTask = syncDownloader.result;
                    // A sync task can be started here only when none exists or the current one has
                    // its finished flag set. The pending categories are cleared and the new task
                    // takes its place.
                    if (syncTask == null || syncTask.finished) {
                        syncDownloader.pendingCategories.clear();
                        syncDownloader.initialized = false;
                        ZalneTorSyncTask taskA = new ZalneTorSyncTask(2);
                        taskA.finished = true;
                        taskA.listeners = syncDownloader.service;
                        syncDownloader.result = taskA;
                        // The cancel listener is attached before execute so the task has it from
                        // the start.
                        syncDownloader.result.view = syncDownloader.cancelListener;
                        taskA.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    BookDownloader assetDownloader = BookDownloader.getInstance();
                    // Like the cancel listener, the new callback replaces the old one and is also
                    // given to any asset sync task that already exists.
                    assetDownloader.callback = new ValueAdapter(this, 24);
                    AssetSyncTask assetSyncTask = assetDownloader.payload;
                    if (assetSyncTask != null) {
                        assetSyncTask.extra = assetDownloader.callback;
                    }
                } else {
                    activity.showToastResource(R.string.network_error);
                }
                return;
            case 1:
                activity.setLoading(result.connected);
                return;
            case 0:
                break;
        }

        int s = b_2.s();
        b_2.t(3245, s * 3 % s == 0 ? "" : StringDecoder.b(17, ""));
        s = b_2.s();
        b_2.t(6, s * 2 % s == 0 ? "" : b_2.t(65, ""));
        // Clearing isFocused lets StoreStartupTask mode 0 start another asset sync, since that
        // mode returns early while the flag is set.
        activity.isFocused = false;
        activity.hasAutoRefreshed = false;
        activity.setLoading(this.result.connected);
    }
}
