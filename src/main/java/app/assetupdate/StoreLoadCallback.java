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
                boolean mIsTab4Ready = result.connected;
                PelteToActivity mActivity = activity;
                if (mIsTab4Ready) {
                    int s = StringDecoder.a();
                    StringDecoder.b(4, s * 2 % s != 0 ? b_2.t(54, "") : "");

                    s = StringDecoder.a();
                    StringDecoder.b(112, s * 2 % s != 0 ? StringDecoder.b(65, "") : "");

                    BookDownloader x = BookDownloader.getInstance();
                    x.cancelListener = new TypedDelegate(this, 15);

                    ZalneTorSyncTask y = x.result;
                    if (y != null) {
                        y.view = x.cancelListener;
                    }

                    mActivity.showToast(mActivity.getString(2131821675));

                    BookDownloader z2 = BookDownloader.getInstance();
                    ZalneTorSyncTask a3 = z2.result;
                    if (a3 == null || a3.finished) {
                        z2.pendingCategories.clear();
                        z2.initialized = false;
                        ZalneTorSyncTask taskA = new ZalneTorSyncTask(2);
                        taskA.finished = true;
                        taskA.listeners = z2.service;
                        z2.result = taskA;
                        z2.result.view = z2.cancelListener;
                        taskA.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                    BookDownloader z3 = BookDownloader.getInstance();
                    z3.callback = new ValueAdapter(this, 24);
                    AssetSyncTask r3 = z3.payload;
                    if (r3 != null) {
                        r3.extra = z3.callback;
                    }
                } else {
                    mActivity.showToastResource(2131821340);
                }
                return;
            case 1:
                boolean mIsTab4Ready_1 = result.connected;
                activity.setLoading(mIsTab4Ready_1);
                return;
            case 0:
                break;
        }

        int s = b_2.s();
        b_2.t(3245, s * 3 % s == 0 ? "" : StringDecoder.b(17, ""));
        s = b_2.s();
        b_2.t(6, s * 2 % s == 0 ? "" : b_2.t(65, ""));
        PelteToActivity mEBookActivity2 = this.activity;
        mEBookActivity2.isFocused = false;
        mEBookActivity2.hasAutoRefreshed = false;
        mEBookActivity2.setLoading(this.result.connected);
    }
}
