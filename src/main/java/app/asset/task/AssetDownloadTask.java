/*
 * Updates an asset's download state in the background, in one of two modes fixed at construction.
 * Mode 0 marks the asset paused, both in memory and in the AssetStore. It then interrupts every
 * worker held by the DownloadManager singleton and calls processQueue on it. Any other mode marks
 * the asset downloading or waiting, depending on whether the store already reports a downloading
 * asset, runs two more database statements and then also calls processQueue. Afterwards, on the UI
 * thread, each registered listener is told the work is complete.
 */
package app.asset.task;

import android.content.ContentValues;
import android.os.AsyncTask;

import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.util.DownloadManager;
import app.util.DownloadWorker;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;

import java.util.ArrayList;
import java.util.Iterator;

import decoder.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDownloadTask extends AsyncTask {

    /**
     * Selects the doInBackground branch: 0 pauses, and every other value starts or queues. All
     * constructor branches set the same fields, so mode is the only difference between instances.
     */
    public final int mode;
    public final Asset asset;
    public final AssetStore repository;
    /**
     * Starts empty and holds AsyncCallback entries, which onPostExecute casts and notifies in list
     * order.
     */
    public final ArrayList listeners;

    public AssetDownloadTask(Asset asset, int type) {
        this.mode = type;
        switch (type) {
            case 0:
                listeners = new ArrayList();
                this.asset = asset;
                repository = new AssetStore(1);
                break;
            case 1:
                listeners = new ArrayList();
                this.asset = asset;
                repository = new AssetStore(1);
                break;
            default:
                this.asset = asset;
                listeners = new ArrayList();
                repository = new AssetStore(1);
        }
    }

    @Override
    public final void onPreExecute() {}

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                // pause the download
                Void[] voidArr = (Void[]) objArr;
                Asset asset = this.asset;
                // The first format decides which status field and column change. A mimetype
                // containing epub+zip uses the epub pair, and anything else uses the
                // downloadHejStatus pair. The asset must have at least one format, or get(0)
                // fails.
                String mimetype = ((Format) asset.getFormats().get(0)).getMimetype();
                boolean epub = mimetype.contains("epub+zip");
                AssetStore repository = this.repository;
                if (epub) {
                    DownloadStatus downloadStatus2 = DownloadStatus.PAUSE_DOWNLOAD;
                    asset.setEpubDownloadStatus(downloadStatus2);
                    // Memory and database are updated together so the asset object and its stored
                    // row agree. The column receives the decimal text of the status's value field.
                    repository.updateColumn(asset.getSerialId(), "downloadEpubStatus", String.valueOf(downloadStatus2.value));
                } else {
                    DownloadStatus downloadStatus = DownloadStatus.PAUSE_DOWNLOAD;
                    asset.setNonepubDownloadStatus(downloadStatus);
                    repository.updateColumn(asset.getSerialId(), "downloadHejStatus", String.valueOf(downloadStatus.value));
                }
                // Interrupts all workers, not only one serving this asset. A null list interrupts
                // nothing. processQueue is then called on the same singleton in both cases.
                ArrayList threads = DownloadManager.getInstance().workers;
                if (threads != null) {
                    Iterator it = threads.iterator();
                    while (it.hasNext()) {
                        DownloadWorker thread = (DownloadWorker) it.next();
                        thread.interrupt();
                    }
                }
                DownloadManager.getInstance().processQueue();
                return null;
            }
            default: {
                // start or queue the download
                Void[] voidArr = (Void[]) objArr;
                AssetStore repository = this.repository;
                DownloadStatus downloadStatus;
                // When the store already reports a downloading asset, this one is marked
                // WAIT_DOWNLOAD. When the lookup returns null, it is marked DOWNLOADING.
                if (repository.findDownloadingAsset() != null) {
                    downloadStatus = DownloadStatus.WAIT_DOWNLOAD;
                } else {
                    downloadStatus = DownloadStatus.DOWNLOADING;
                }
                Asset asset = this.asset;
                String mimetype = ((Format) asset.getFormats().get(0)).getMimetype();
                if (mimetype.contains("epub+zip")) {
                    asset.setEpubDownloadStatus(downloadStatus);
                    repository.updateColumn(asset.getSerialId(), "downloadEpubStatus", String.valueOf(downloadStatus.value));
                } else {
                    asset.setNonepubDownloadStatus(downloadStatus);
                    repository.updateColumn(asset.getSerialId(), "downloadHejStatus", String.valueOf(downloadStatus.value));
                }
                // string constants are decoded at runtime
                int seed = StringDecoder.seed();
                String s = StringDecoder.decode(230,
                        seed * 3 % seed != 0
                                ? com.google.android.play.core.appupdate.b_2.t(16, "")
                                : "");
                // execSQL runs before the try, so a failure here propagates out of doInBackground
                // and skips processQueue. Only the update below is guarded.
                SQLiteDatabase database = DatabaseHelper.getDatabase();
                database.execSQL(s);
                // These three values, followed by the mimetype from the first format, are bound in
                // that order as the update's where-clause arguments, so that clause needs four
                // placeholders in the same order.
                String userId = asset.getUserId();
                String id = asset.getId();
                String vendor = asset.getVendor();
                try {
                    ContentValues values = new ContentValues();
                    int seed2 = StringDecoder.seed();
                    values.put(StringDecoder.decode(94, seed2 * 4 % seed2 == 0 ? "" : StringDecoder.decode(32, "")),
                            "");
                    int seed3 = StringDecoder.seed();
                    String s1 = StringDecoder.decode(-30,
                            seed3 * 3 % seed3 != 0 ? StringDecoder.decode(9, "")
                                    : "");
                    int seed4 = StringDecoder.seed();
                    database.update(s1, values,
                            StringDecoder.decode(55,
                                    seed4 * 2 % seed4 == 0 ? ""
                                            : StringDecoder.decode(114, "")),
                            new String[]{userId, id, vendor, mimetype});
                } catch (Exception e) {
                    // Any failure in building or running the update is caught here and not
                    // rethrown, so processQueue still runs afterwards.
                    int seed2 = StringDecoder.seed();
                    StringDecoder.decode(17,
                            seed2 * 5 % seed2 == 0 ? ""
                                    : com.google.android.play.core.appupdate.b_2.t(90, ""));
                    int seed3 = StringDecoder.seed();
                    StringDecoder.decode(5, seed3 * 4 % seed3 != 0
                            ? com.google.android.play.core.appupdate.b_2.t(30, "") : "");
                    e.getMessage();
                } finally {
                    // Placed in finally so it runs after the update both succeeds and fails.
                    SQLiteDatabase.releaseMemory();
                }
                DownloadManager.getInstance().processQueue();
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Void param = (Void) obj;
        // Each listener gets onComplete once, in list order; with an empty list the method returns
        // at once. The Void result is not passed on.
        Iterator it = listeners.iterator();
        do {
            if (!it.hasNext()) {
                return;
            }
            AsyncCallback iGlideLoaderCallback = (AsyncCallback) it.next();
            iGlideLoaderCallback.onComplete();
        } while (true);
    }

    private void releaseResources() {}

    private void clearQueue() {}
}
