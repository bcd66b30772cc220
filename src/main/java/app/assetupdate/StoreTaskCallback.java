/*
 * Runs when an activity task completes. Mode 0 clears the activity's loadTask2 and decides whether
 * to refresh content and start a background load; any other mode starts an asset sync.
 */
package app.assetupdate;

import app.asset.task.AsyncCallback;

import com.ralrelix.ralrelix3.PelteToActivity;

public final class StoreTaskCallback implements AsyncCallback {
    public final int mode;

    public final PelteToActivity activity;

    public StoreTaskCallback(PelteToActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        switch (mode) {
            default:
                PelteToActivity.startAssetSync(this.activity);
                return;
            case 0:
                PelteToActivity mActivity = this.activity;
                // The synced flag is read first because loadTask2 is set to null on the next line.
                boolean mIsTab4Ready = mActivity.loadTask2.synced;
                mActivity.loadTask2 = null;
                if (mIsTab4Ready) {
                    mActivity.refreshContent();
                    PelteToActivity.startBackgroundLoad(mActivity);
                } else if (PelteToActivity.pendingKey == null) {
                    PelteToActivity.startBackgroundLoad(mActivity);
                }
                return;
        }
    }
}
