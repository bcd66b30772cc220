/*
 * Base activity for the asset box screen that turns a tapped asset into a redownload, a DRM check
 * or an opened reader, and that starts the load and sync background jobs. openAsset chooses
 * between asking about new files, downloadAsset and startDownload. startDownload builds the
 * storage path and either runs a DRM check first or goes straight to openAssetType, which hands
 * off to one of the abstract open methods. Background work runs on AsyncTask's thread pool, with
 * each listener added before execute. Several methods cast this to ZalneTorBase, so subclasses
 * must be that type.
 */
package app.galsavo;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.PageObject;
import app.zalnetor.ResultCallback;
import app.zalnetor.TimedTask;
import app.melbera.ExpiredAssetMenu;
import app.melbera.AssetMenuDialog;
import app.melbera.ReserveDialogFragment;
import app.asset.task.AssetTask;
import app.asset.task.DrmCheckTask;
import app.storage.AssetDao;
import app.task.ZalneTorSyncTask;
import app.task.CallbackTask;
import app.toast.ToastRunnable;
import app.zalnetor.listener.LoadListener;
import ai.lightbox.AssetLoadCallback;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public abstract class ZalneTorBaseActivity extends AppCompatActivity implements ActivityHost, ExportHost, download.SyncCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to false on every resume and true on destroy, so it tells later callbacks whether the
     * activity is still alive.
     */
    public boolean destroyed;

    public AssetCoverClick downloadTaskA = new AssetCoverClick(this, 7);

    public AssetCoverClick downloadTaskB = new AssetCoverClick(this, 8);

    public AssetCoverClick downloadTaskC = new AssetCoverClick(this, 9);

    /**
     * Last task started by performSync; its finished flag decides whether a new load may begin.
     */
    public ZalneTorSyncTask loadTask;

    public AssetMenuDialog assetMenu;

    public AssetCoverClick refreshTaskH = new AssetCoverClick(this, 6);

    public AssetCoverClick refreshTaskP = new AssetCoverClick(this, 10);

    public AssetCoverClick refreshTaskQ = new AssetCoverClick(this, 11);

    public AssetCoverClick refreshTaskR = new AssetCoverClick(this, 12);

    public AssetCoverClick refreshTaskS = new AssetCoverClick(this, 13);

    public AssetCoverClick refreshTaskT = new AssetCoverClick(this, 15);

    public AssetCoverClick refreshTaskU = new AssetCoverClick(this, 0);

    public AssetCoverClick refreshTaskV = new AssetCoverClick(this, 1);

    public AssetCoverClick refreshTaskW = new AssetCoverClick(this, 2);

    public AssetCoverClick refreshTaskX = new AssetCoverClick(this, 3);

    public AssetCoverClick refreshTaskY = new AssetCoverClick(this, 4);

    public AssetCoverClick refreshTaskZ = new AssetCoverClick(this, 5);

    public ArrayList syncItems = new ArrayList();

    public ExpiredAssetMenu copiesTask;

    public ReserveDialogFragment openTask;

    /**
     * If the matching format is flagged with new files, the user chooses between redownloading and
     * reading the current copy. Otherwise true goes to downloadAsset and false to startDownload.
     */
    public final void openAsset(Asset asset, boolean openAssetType) {
        // Only the first format decides the epub case, so an asset with no formats throws here.
        boolean isEpub = ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip");
        boolean hasNewFile = false;
        String showFormat = isEpub ? asset.getEpubFormatString() : asset.getNonepubFormatString();
        // Every format whose mimetype contains showFormat overwrites hasNewFile, so the last match
        // wins. With two matches flagged true then false the result is false, and with no match it
        // stays false.
        for (int i = 0; i < asset.getFormats().size(); i++) {
            Format format = (Format) asset.getFormats().get(i);
            if (format.getMimetype().contains(showFormat)) {
                hasNewFile = format.isHasNewFile();
            }
        }
        if (hasNewFile) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
            // The positive button passes the asset, format string and epub flag to AssetLoadClick;
            // the negative one passes openAssetType on to AssetOptionClick.
            builder.setMessage(getString(R.string.asset_box_newfiles_msg)).setPositiveButton(R.string.asset_box_newfiles_redownload, new AssetLoadClick(this, asset, showFormat, isEpub)).setNegativeButton(R.string.asset_box_newfiles_read, new AssetOptionClick(this, openAssetType, asset));
            builder.show();
        } else if (openAssetType) {
            downloadAsset(asset);
        } else {
            startDownload(asset);
        }
    }

    /**
     * The AssetReturnCallback is attached before the task executes so it cannot miss the result.
     */
    public final void fetchCopies(Asset asset, AssetMeta.Copies copies) {
        AssetTask assetTask = new AssetTask(this, asset, copies.getVendor(), copies.getRalrelixType());
        AssetReturnCallback assetReturnCallback = new AssetReturnCallback(this, assetTask);
        ((ArrayList) assetTask.listeners).add(assetReturnCallback);
        assetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * A DRM check runs first only when a non-video asset's download of its primary format is
     * paused; every other asset is opened directly.
     */
    public final void startDownload(Asset asset) {
        BookEntry book = PlaybackTimeline.getInstance().findBook(asset.getVendor());
        String path;
        // Imported assets use their refId as the path. All others need a book found for the
        // vendor, because its key is part of the path.
        if (asset.getStatus() == LicenseStatus.IMPORT) {
            path = asset.getRefId();
        } else {
            if (book == null) {
                return;
            }
            String separator = File.separator;
            // The path is rootPath, then bookKey, the delegate user id and a segment computed from
            // the asset id and first mimetype, each followed by the platform separator.
            path = AppConfig.sdcardDataPath + book.bookKey + separator + asset.getDelegateUserId() + separator
                    + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype())
                    + separator;
        }
        if ("video".equals(asset.getType())) {
            openAssetType(asset, book, path);
        } else {
            boolean isEpub = ((Format) asset.getFormats().get(0)).getMimetype().contains("epub+zip");
            // The status checked follows the first format: the epub status for epub files, the
            // non-epub status otherwise.
            if (isEpub && asset.getEpubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD
                    || !isEpub && asset.getNonepubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD) {
                DrmCheckTask drmCheckTask = new DrmCheckTask(this, book.drmHelper, asset);
                AssetLoadCallback assetLoadCallback = new AssetLoadCallback(this, drmCheckTask, asset, path, book);
                drmCheckTask.listeners.add(assetLoadCallback);
                drmCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                openAssetType(asset, book, path);
            }
        }
    }

    /**
     * Any exception is printed and swallowed, so a failure leaves nothing opened and the caller is
     * not told.
     */
    public final void openAssetType(Asset asset, BookEntry book, String path) {
        try {
            // Picks a usable format; nothing is opened when none is available.
            String formatString;
            DownloadStatus downloadStatus;
            // Trace: a non-NOUSE non-epub status with a string containing phej gives phej, and the
            // same status with a string lacking it gives hej. Otherwise a non-NOUSE epub status
            // gives epub, else null. Below, only whether the label is null matters.
            if (asset.getNonepubDownloadStatus() == (downloadStatus = DownloadStatus.NOUSE) || asset.getNonepubFormatString() == null || !asset.getNonepubFormatString().contains("phej")) {
                if (asset.getNonepubDownloadStatus() != downloadStatus && asset.getNonepubFormatString() != null && !asset.getNonepubFormatString().contains("phej")) {
                    formatString = "hej";
                } else if (asset.getEpubDownloadStatus() != downloadStatus) {
                    formatString = "epub";
                } else {
                    formatString = null;
                }
            } else {
                formatString = "phej";
            }
            if (formatString == null) {
                return;
            }
            String mimeType = ((Format) asset.getFormats().get(0)).getMimetype();
            // Access time is recorded when the book is not the free edition, or when no book
            // exists and the asset was imported. A null book with any other status is skipped.
            if (book != null && !AppConfig.freeEdition.equals(book.bookKey) || book == null && LicenseStatus.IMPORT == asset.getStatus()) {
                AssetDao assetDao = new AssetDao(1);
                assetDao.touchModifiedTime(asset.getSerialId(), mimeType);
            }
            // Type video is checked before mimetype, so a video never reaches the epub or lpf
            // branches.
            if ("video".equals(asset.getType())) {
                this.openVideo(path, asset);
            } else if (mimeType.contains("epub+zip")) {
                this.openEpub(path, asset);
            } else if (mimeType.contains("lpf+zip")) {
                this.openLpf(path, asset);
            } else {
                this.openOther(path, asset);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.destroyed = false;
    }

    /**
     * When no book matches the vendor, nothing happens and the user gets no feedback.
     */
    public final void downloadAsset(Asset asset) {
        BookEntry book = PlaybackTimeline.getInstance().findBook(asset.getVendor());
        if (book != null) {
            DrmCheckTask drmCheckTask = new DrmCheckTask(this, book.drmHelper, asset);
            ResultCallback resultCallback = new ResultCallback(this, drmCheckTask, asset, 3);
            drmCheckTask.listeners.add(resultCallback);

            drmCheckTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

    }

    /**
     * Builds the toast from the custom toast layout, with the text placed in its msg view.
     */
    public final void showToastResource(int stringResId) {
        View inflate = getLayoutInflater().inflate(R.layout.toast_layout, null);
        ((TextView) inflate.findViewById(R.id.msg)).setText(stringResId);
        Toast toast = new Toast(this);
        toast.setGravity(17, 0, 0);
        toast.setView(inflate);
        toast.setDuration(1);
        toast.show();
    }

    public final void showToast(String msg) {
        View inflate = getLayoutInflater().inflate(R.layout.toast_layout, null);
        ((TextView) inflate.findViewById(R.id.msg)).setText(msg);
        Toast toast = new Toast(this);
        toast.setGravity(17, 0, 0);
        toast.setView(inflate);
        toast.setDuration(1);
        toast.show();
    }

    /**
     * A new ZalneTorSyncTask starts only when none exists or the previous one has finished, so
     * repeated calls never run two loads at once.
     */
    public final void performSync() {
        ZalneTorSyncTask zalneTorSyncTask = this.loadTask;
        if (zalneTorSyncTask == null || zalneTorSyncTask.finished) {
            ZalneTorSyncTask zalneTorSyncTask2 = new ZalneTorSyncTask(this);
            this.loadTask = zalneTorSyncTask2;
            ((ArrayList) zalneTorSyncTask2.listeners).add(new LoadListener((ZalneTorBase) this, 1));
            this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    public final void startSync() {
        PlaybackTimeline timeline = PlaybackTimeline.getInstance();
        timeline.loadBooks();
        ArrayList books = timeline.entries;
        // compareAndSet runs only when books exist, and it lets a single sync run across the app.
        // This method never clears the flag.
        if (books != null && books.size() != 0 && AppConfig.downloadRunning.compareAndSet(false, true)) {
            ZalneTorBase zalneTorActivity = (ZalneTorBase) this;
            zalneTorActivity.showToastResource(jaltetix.com.einkbox.R.string.asset_box_syncing);
            zalneTorActivity.onSyncStart();
            // A daemon timer does not keep the process alive. TimedTask fires at once and then
            // every 1000 ms, and the timer is kept in refreshTimer.
            Timer timer = new Timer(true);
            zalneTorActivity.refreshTimer = timer;
            timer.schedule(new TimedTask(zalneTorActivity, 0), 0L, 1000L);
            CallbackTask callbackTask = new CallbackTask(1);
            callbackTask.listeners = new ArrayList<>();
            callbackTask.listeners.add(new PageObject(12, this, callbackTask));
            callbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    /**
     * Finds the adapter position whose asset has the same serial id and first mimetype, then posts
     * a ToastRunnable for it on the UI thread.
     */
    public final void refreshAsset(Asset asset) {
        int j = 0;
        while (true) {
            ZalneTorBase zalneTorActivity = (ZalneTorBase) this;
            // Positions 0 through itemCount - 2 are scanned, so with 5 items positions 0 to 3 are
            // compared. If none matches, the method returns without posting anything.
            if (j >= zalneTorActivity.boxAdapter.getItemCount() - 1) {
                return;
            }
            if (zalneTorActivity.boxAdapter.getItem(j).getSerialId().equals(asset.getSerialId()) && ((Format) zalneTorActivity.boxAdapter.getItem(j).getFormats().get(0)).getMimetype().equals(((Format) asset.getFormats().get(0)).getMimetype())) {
                break;
            }
            j++;
        }
        runOnUiThread(new ToastRunnable(this, j, asset, 1));
    }

    public abstract void onSyncFinished();

    public abstract void onAssetReady(Asset asset);

    public abstract void onAssetRemoved(Asset asset);

    /**
     * Called by openAssetType with the path built in startDownload, after the access time is
     * recorded.
     */
    public abstract void openEpub(String path, Asset asset);

    public abstract void openLpf(String path, Asset asset);

    public abstract void openOther(String path, Asset asset);

    public abstract void openVideo(String path, Asset asset);

    /**
     * Called by startSync after the syncing toast and before the refresh timer starts.
     */
    public abstract void onSyncStart();
}
