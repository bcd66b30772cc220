/*
 * Performs one of several startup or refresh steps on the activity, chosen by mode. The default
 * mode builds the tabs and creates the store, shelf and search views only if they are still null.
 * It then opens the box tab, registers a broadcast receiver and starts syncing. On first launch
 * only, it also runs a sync if saved playback entries exist. Mode 0 starts an asset sync guarded
 * by the activity's isFocused flag, mode 1 reloads the search view, and mode 2 calls
 * startAssetSync.
 */
package app.assetupdate;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import app.zalnetor.ActivityRunnable;
import app.reading.PersonalWebPage;
import app.resource.DrawerHolder;
import app.server.StoreWebController;
import app.pelteto.ZalneTorWebController;
import app.task.AssetSyncTask;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.SourceType;
import com.ralrelix.ralrelix3.PelteToActivity;

import receiver.ReceiverCompat;
import strings.StringDecoder;

public final class StoreStartupTask implements Runnable {
    public final int mode;

    public final PelteToActivity activity;

    public StoreStartupTask(PelteToActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        PelteToActivity mActivity = activity;
        switch (mode) {
            default:
                mActivity.tabBar.loadTabs();
                mActivity.tabBar.refreshTabContainer();
                // The no-argument Handler uses the current thread's looper, so the
                // ActivityRunnable runs there 300 ms later.
                new Handler().postDelayed(new ActivityRunnable(mActivity, 8), 300);
                PersonalWebPage personalWebPage = mActivity.personalView;
                if (personalWebPage != null) {
                    personalWebPage.refresh();
                }

                // These null checks keep one instance of each view if this mode runs again.
                if (mActivity.storeView == null) {
                    mActivity.storeView = new ZalneTorWebController(mActivity);
                    mActivity.storeView.loadStorePage();
                }

                if (mActivity.shelfView == null) {
                    mActivity.shelfView = new DrawerHolder(mActivity);
                    mActivity.shelfView.setup();
                }

                if (mActivity.searchView2 == null) {
                    int s = b_2.s();
                    b_2.t(-25, s * 5 % s != 0 ? StringDecoder.b(65, "") : "");

                    s = b_2.s();
                    b_2.t(-61, s * 5 % s != 0 ? b_2.t(98, "") : "");
                    mActivity.searchView2 = new StoreWebController(mActivity);
                    mActivity.searchView2.load();
                }

                View boxButton = mActivity.tabBar.findTabView(SourceType.BOX.name());
                mActivity.onClickTabBoxBtn(boxButton);
                mActivity.receiver = new EventReceiver(0);

                int s = b_2.s();
                IntentFilter filter = new IntentFilter(b_2.t(3, s * 5 % s != 0 ? b_2.t(93, "") : ""));

                s = b_2.s();
                new IntentFilter(b_2.t(-41, s * 5 % s != 0 ? b_2.t(2, "") : ""));

                // From API 33, runtime-registered receivers must state whether they are exported,
                // so those versions register through ReceiverCompat; older versions use the plain
                // call.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(mActivity, mActivity.receiver, filter);
                } else {
                    mActivity.registerReceiver(mActivity.receiver, filter);
                }

                mActivity.onSyncStart();

                s = StringDecoder.a();
                SharedPreferences sp = mActivity.getSharedPreferences(StringDecoder.b(1537, s * 5 % s != 0 ? StringDecoder.b(69, "") : ""), 0);
                s = StringDecoder.a();
                // The first-launch flag reads true when missing and is written false before the
                // sync check, so this block runs once until the preference is cleared, even if the
                // sync below fails.
                if (sp.getBoolean(StringDecoder.b(129, s * 2 % s != 0 ? StringDecoder.b(92, "") : ""), true)) {
                    SharedPreferences.Editor edit = sp.edit();
                    s = StringDecoder.a();
                    edit.putBoolean(StringDecoder.b(-16, s * 5 % s != 0 ? StringDecoder.b(88, "") : ""), false).apply();
                    PlaybackTimeline playbackTimeline = PlaybackTimeline.getInstance();
                    playbackTimeline.loadBooks();
                    // A sync is started only if loading the timeline produced at least one entry.
                    if (playbackTimeline.entries.size() > 0) {
                        mActivity.onClickSyncBtn(null);
                    }
                }
                return;
            case 1:
                // Precondition: searchView2 must already exist, since only the default mode
                // creates it.
                mActivity.searchView2.load();
                return;
            case 0:
                // isFocused works as a busy flag. It is set before the task starts and cleared by
                // StoreLoadCallback mode 0, so repeated runs do not start overlapping syncs.
                if (mActivity.isFocused) {
                    return;
                }
                if (mActivity.shelfView == null) {
                    // The flag stays unset here, so a later run can try again once the shelf view
                    // exists.
                    return;
                }
                mActivity.isFocused = true;
                mActivity.shelfView.beginSync();
                AssetSyncTask task = new AssetSyncTask(mActivity, 1);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 2:
                PelteToActivity.startAssetSync(mActivity);
                break;
        }

    }
}
