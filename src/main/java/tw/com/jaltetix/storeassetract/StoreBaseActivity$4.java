/*
 * Callback run after a LoginCheckTask: while the task is unfinished it only marks the activity
 * busy; once finished it clears busy, refreshes the list and starts an AssetListFetchTask for the
 * focused category at the stored offset. The fetch uses overrideQueryStr when set, otherwise the
 * focused category's own query string, together with the selection saved under the activity's
 * prefs key and the keyword query from buildQuery.
 */
package tw.com.jaltetix.storeassetract;

import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.r00.task.AssetListFetchTask;
import tw.com.jaltetix.r00.task.LoginCheckTask;
import tw.com.jaltetix.r00.a.callbacks.AssetLoadCallback;
import tw.com.jaltetix.r00.util.PrefsHelper;

final class StoreBaseActivity$4 implements Callback {
    final StoreBaseActivity activity;
    final LoginCheckTask task;
    final int offset;

    StoreBaseActivity$4(StoreBaseActivity activity, LoginCheckTask task, int offset) {
        this.activity = activity;
        this.task = task;
        this.offset = offset;
    }

    @Override
    public final void execute() {
        // The same callback may run before and after the check finishes; only the finished run
        // starts a fetch.
        if (task.finished) {
            activity.setBusy(false);
            activity.refreshList();
            CategoryItem item = activity.categoryPanel.getCurrentFocusCategoryItem();
            // With no focused category nothing is fetched, although busy has already been cleared
            // and the list refreshed.
            if (item != null) {
                String keys = activity.buildQuery();
                String categoryQuery =
                        AssetStore.overrideQueryStr != null ? AssetStore.overrideQueryStr
                                : item.getPostCategory().getQueryStr();
                String selectedCategories = PrefsHelper.load(activity, activity.prefsKey);
                AssetListFetchTask task = new AssetListFetchTask(
                        StoreBaseActivity.getLibraryCode(), offset, AssetStore.categoryId,
                        categoryQuery, selectedCategories, keys);
                task.setCallback(new AssetLoadCallback(task, activity));
                task.execute(new Void[0]);
            }
            return;
        }
        activity.setBusy(true);
    }
}
