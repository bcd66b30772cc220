/*
 * Base screen for lists of assets, where subclasses supply the adapter, the dialogs, the dialog
 * sizes and the task callbacks. Row click listeners read the row position from the view tag and
 * fetch the asset from the adapter. They then either open it, show a fragment dialog or confirm
 * with an AlertDialog before starting an AsyncTask such as borrow, return, renew, delete, download
 * or sync. Task callbacks report back through refreshItem, which rebinds one row, or through
 * syncAssets, which reloads the whole list. Defaults.INVALID_INDEX links detailListener to the
 * next onResume, which checks the opened asset for a newer server file. The dialog fields let
 * listeners read the asset of the dialog currently shown.
 */
package com.ralrelix.assetboxbasic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetboxbasic.a.AssetDialogFragment;
import com.ralrelix.assetboxbasic.a.MoreActionsDialog;
import com.ralrelix.assetboxbasic.a.ReserveDialogFragment;
import com.ralrelix.assetboxbasic.sync.AssetDownloadTask;
import com.ralrelix.assetboxbasic.sync.AssetFileTask;
import com.ralrelix.assetboxbasic.sync.AssetSyncTask;
import com.ralrelix.assetboxbasic.sync.BatchDownloadTask;
import com.ralrelix.assetboxbasic.sync.BorrowAssetTask;
import com.ralrelix.assetboxbasic.sync.BorrowCheckTask;
import com.ralrelix.assetboxbasic.sync.CancelReserveTask;
import com.ralrelix.assetboxbasic.sync.DeleteAssetTask;
import com.ralrelix.assetboxbasic.sync.ItemHolder;
import com.ralrelix.assetboxbasic.sync.OpenAssetTask;
import com.ralrelix.assetboxbasic.sync.RenewAssetTask;
import com.ralrelix.assetboxbasic.sync.ReturnAssetTask;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.assetboxbasic.task.impl.ClearTask;
import com.ralrelix.assetboxbasic.task.impl.LoadTask;
import com.ralrelix.assetboxbasic.task.impl.NotifyTask;
import com.ralrelix.assetboxbasic.task.impl.RefreshTask;
import com.ralrelix.assetboxbasic.task.impl.ToggleTask;
import com.ralrelix.assetboxbasic.util.Defaults;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.FormatDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ZalneTorActivity extends Activity implements AssetCallback, Selectable {
    /**
     * Latest file check started by onResume; its callback reads completed, hasNewFile and asset
     * through this field rather than a local.
     */
    protected AssetFileTask downloadTask;
    /**
     * Assigned by showReserveDialog; cancelReserveListener reads its asset, then dismisses it and
     * sets the field to null.
     */
    protected ReserveDialogFragment reserveActionsDialog;
    /**
     * Assigned by showAssetDialog; removeListener and borrowListener read its asset, then dismiss
     * it and set the field to null.
     */
    public AssetDialogFragment assetActionsDialog;
    /**
     * Assigned by showAssetActionDialog; the open, delete, return and renew listeners read its
     * asset and dismiss it but leave the field set.
     */
    public MoreActionsDialog moreActionsDialog;
    /**
     * While non-null, syncAssets returns at once, so at most one sync started here is in flight.
     */
    public AssetSyncTask syncTask;
    /**
     * False from each onResume and true from onDestroy; canSelect reports it.
     */
    public boolean destroyed = false;

    /**
     * Hook run by syncAssets just before the syncing message is shown and the task starts; empty
     * by default.
     */
    protected void onSyncStarted() {
    }

    /**
     * Source of the rows for every listener, for onResume and for refreshItem; positions passed to
     * getAsset come from view tags or the pending index.
     */
    public abstract ZalneTorBaseAdapter getAssetAdapter();

    /**
     * createReserveDialog, getReserveTitle and getReserveMessage are used only by
     * showReserveDialog, with the two ints passed to setSize.
     */
    protected abstract ReserveDialogFragment createReserveDialog();

    protected abstract int getReserveTitle();

    protected abstract int getReserveMessage();

    /**
     * createAssetDialog and its title and message feed showAssetActionDialog, which gives this
     * dialog the open, delete, return and renew actions.
     */
    protected abstract MoreActionsDialog createAssetDialog();

    protected abstract int getAssetTitle();

    protected abstract int getAssetMessage();

    /**
     * createOwnedAssetDialog and its title and message feed showAssetDialog, which gives this
     * dialog the remove and borrow actions.
     */
    protected abstract AssetDialogFragment createOwnedAssetDialog();

    protected abstract int getOwnedTitle();

    protected abstract int getOwnedMessage();

    @Override
    public final boolean canSelect() {
        // Returns the destroyed flag unchanged, so it is true only between onDestroy and the next
        // onResume.
        return destroyed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so canSelect reports false again once the activity is back in front.
        destroyed = false;
        // a log message is assembled here but never written out
        int seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(459,
                seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 79));
        StringBuilder builder = new StringBuilder();
        int seed2 = FirebaseInstanceId$1.subSequence();
        builder.append(FirebaseInstanceId$1.subSequence(34,
                seed2 * 3 % seed2 == 0 ? ""
                : FirebaseInstanceId$1.subSequence(82, "")))
                .append(this.downloadTask);

        // A value other than -1 means detailListener opened the row at that position before this
        // resume. For example, a tap on row 3 stores 3, and on return the asset at 3 gets a
        // new-file check.
        if (Defaults.INVALID_INDEX != -1) {
            AssetBase item = getAssetAdapter().getAsset(Defaults.INVALID_INDEX);
            // Reset before the type and status checks, so the pending position is consumed exactly
            // once even when no check is started.
            Defaults.INVALID_INDEX = -1;
            if (item instanceof Asset) {
                Asset asset = (Asset) item;
                // Imported assets are skipped, and no file check task is created for them.
                if (asset.getStatus() != LicenseStatus.IMPORT) {
                    // The vendor's BookState supplies the vendor segment of the download
                    // directory.
                    BookState member = BookList.getInstance().findByCid(asset.getVendor());
                    // Directory is rootPath + vendor + separator + delegate user id + separator +
                    // appendPath(id, first format mimetype) + separator. For example, "/r/" + "v"
                    // + "/" + "u" + "/" + "p" + "/" gives "/r/v/u/p/". openAsset builds the same
                    // path.
                    String download_dir = AppConfig.rootPath  + member.vendor +
                            File.separator + asset.getDelegateUserId() + File.separator +
                            UrlHelper.appendPath(asset.getId(), (asset.getFormats().get((0))).getMimetype()) +
                            File.separator;
                    // Stored in the field because the anonymous callback below refers to
                    // downloadTask, not a local copy.
                    downloadTask = new AssetFileTask(asset, download_dir);
                    downloadTask.callbacks.add(new Task() {
                        @Override
                        public void run() {
                            // Nothing happens unless the task completed. When it completed without
                            // a new file, no flag is stored and no row is refreshed.
                            if (downloadTask.completed) {
                                if (downloadTask.hasNewFile) {
                                    int seed3 = com.radaee.util.c_2.a();
                                    com.radaee.util.c_2.a(seed3 * 3 % seed3 != 0
                                            ? FirebaseInstanceId$1.subSequence(83, "") : "", 533);
                                    int seed4 = com.radaee.util.c_2.a();
                                    com.radaee.util.c_2.a(seed4 * 2 % seed4 != 0
                                            ? com.radaee.util.c_2.a("", 4)
                                            : "", 50);
                                    // Marks the first format as having a newer file, first in
                                    // memory and then in storage through FormatDao.
                                    AssetDao assetDao1 = new AssetDao();
                                    Asset ast = downloadTask.asset;
                                    (ast.getFormats().get((0))).setHasNewFile(true);

                                    FormatDao fd = new FormatDao();
                                    fd.updateHasNewFile(ast.getFormats().get(0));

                                    int seed5 = com.radaee.util.c_2.a();
                                    // Picks the epub or non-epub format string, depending on
                                    // whether the first format's mimetype contains a fixed
                                    // substring. The same test appears in openAsset and
                                    // openAssetWithNewFilesCheck.
                                    String code =  (ast.getFormats().get(0)).getMimetype().contains(com.radaee.util.c_2.a(seed5 * 4 % seed5 != 0
                                            ? com.radaee.util.c_2.a("", 79) : "", 163)) ?
                                            ast.getEpubFormatString() : ast.getNonepubFormatString();
                                    // Reloads the asset by serial id and format string, so the row
                                    // is rebound with the stored state, including the new-file
                                    // flag.
                                    Asset asset1 = assetDao1.findAssetByPair(ast.getSerialId(), code);
                                    // refreshItem posts the rebind to the UI thread itself, so
                                    // this callback needs no thread switch.
                                    refreshItem(asset1);
                                    return;
                                }
                                int seed6 = com.radaee.util.c_2.a();
                                com.radaee.util.c_2.a(seed6 * 5 % seed6 != 0 ? com.radaee.util.c_2.a("", 35)
                                        : "", 91);
                                int seed7 = com.radaee.util.c_2.a();
                                com.radaee.util.c_2.a(seed7 * 5 % seed7 != 0
                                        ? FirebaseInstanceId$1.subSequence(72, "") : "", 27);
                            }
                        }
                    });
                    // Runs on the thread pool rather than the serial default executor, so it does
                    // not wait behind other AsyncTasks.
                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so canSelect reports true from this point on.
        destroyed = true;
    }

    /**
     * Borrows using the vendor and type of the copy that BorrowCheckTask found available.
     */
    private void lendAsset(final Asset asset, AssetMeta.Copies availableCopy) {
        final BorrowAssetTask task = new BorrowAssetTask(this, asset, availableCopy.getVendor(), availableCopy.getRalrelixType());
        task.addCallback(new Task() {
            @Override
            public void run() {
                // Only a successful borrow triggers syncAssets(true), which reloads the list and
                // shows sync errors. A failed borrow leaves the list as it was.
                if (task.success) {
                    syncAssets(true);
                }
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public abstract Task createDownloadCallback(Asset asset);

    public abstract Task createReturnCallback(ReturnAssetTask returnTask);

    public abstract Task createRenewCallback(RenewAssetTask renewTask);

    public abstract Task createSyncCallback();

    public abstract Task createRemoveCallback();

    public abstract void createDefaultTags();

    protected abstract void openEpubFile(String download_dir, Asset asset);

    protected abstract void openNonEpubFile(String download_dir, Asset asset);

    protected abstract void openTypedFile(String download_dir, Asset asset);

    /**
     * Opens only when the asset's vendor is in BookList; otherwise nothing happens and nothing is
     * reported. RefreshTask runs as the callback once OpenAssetTask finishes.
     */
    private void openLocalAsset(Asset asset) {
        if ((BookList.getInstance().findByCid(asset.getVendor())) != null) {
            OpenAssetTask openLocal = new OpenAssetTask(asset);
            openLocal.addCallback(new RefreshTask(this, openLocal));
            // Uses execute(), so this task runs on the serial AsyncTask executor.
            openLocal.execute();
        }
    }

    /**
     * Builds the same directory as onResume, then chooses a route. An asset whose type matches a
     * fixed string opens directly. A paused download of the relevant format goes through
     * OpenAssetTask with a LoadTask callback. Everything else opens directly.
     */
    protected final void openAsset(final Asset asset) {
        final BookState member1 = BookList.getInstance().findByCid(asset.getVendor());
        final String file_dir = AppConfig.rootPath + member1.vendor + File.separator +asset.getDelegateUserId() + File.separator +
                UrlHelper.appendPath(asset.getId(), (asset.getFormats().get((0))).getMimetype()) + File.separator;
        int seed = com.radaee.util.c_2.a();
        if (com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 42), 102).equals(asset.getType())) {
            openDownloadedAsset(file_dir, asset, member1);
            return;
        }
        int seed2 = com.radaee.util.c_2.a();
        // hasEpub decides which download status is checked. For example, a matching mimetype with
        // the epub status PAUSE_DOWNLOAD takes the load route, while the same mimetype with only
        // the non-epub status paused opens directly.
        boolean hasEpub = (asset.getFormats().get(0)).getMimetype().contains(com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0
                ? com.radaee.util.c_2.a("", 97) : "", 2867));
        if ((hasEpub && asset.getEpubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD)
                || (!hasEpub && asset.getNonepubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD)) {
            OpenAssetTask openLocal = new OpenAssetTask(asset);
            openLocal.addCallback(new LoadTask(this, file_dir, asset, member1));
            openLocal.execute();
        } else {
            openDownloadedAsset(file_dir, asset, member1);
        }
    }

    /**
     * Opens nothing when resolveFormatCode returns null. Exceptions are printed and swallowed, so
     * callers get no failure signal.
     */
    public final void openDownloadedAsset(String download_dir, Asset asset, BookState member) {
        try {
            // The code is used only to decide whether to continue; its value is not passed on.
            String format = resolveFormatCode(asset);
            if (format != null) {
                String mimetype = (asset.getFormats().get(0)).getMimetype();
                // Assets of the local vendor code skip the timestamp update; others record it by
                // serial id and mimetype.
                if (!AppConfig.localCode.equals(member.vendor)) {
                    FormatDao formatDao = new FormatDao();
                    formatDao.updateTimestamp(asset.getSerialId(), mimetype);
                }
                int seed = FirebaseInstanceId$1.subSequence();
                // The type test selects openTypedFile; otherwise the first format's mimetype
                // chooses between the epub and non-epub openers.
                if (FirebaseInstanceId$1.subSequence(-80,
                        seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "")
                        .equals(asset.getType()))
                    openTypedFile(download_dir, asset);
                else {
                    int seed2 = FirebaseInstanceId$1.subSequence();
                    if (mimetype.contains(FirebaseInstanceId$1.subSequence(57,
                            seed2 * 2 % seed2 == 0 ? "" : com.radaee.util.c_2.a("", 53))))
                        openEpubFile(download_dir, asset);
                    else
                        openNonEpubFile(download_dir, asset);
                }
            }
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
    }

    /**
     * Checks whether the chosen format has a newer server file and, if so, lets the user
     * redownload or read the current copy. With useLocal the read goes through openLocalAsset or a
     * fresh AssetDownloadTask; without it, through openAsset.
     */
    public final void openAssetWithNewFilesCheck(final Asset asset, final boolean useLocal) {
        boolean haveNewFile = false;
        int seed = com.radaee.util.c_2.a();
        boolean isEpub = (asset.getFormats().get(0)).getMimetype().contains(com.radaee.util.c_2.a(seed * 3 % seed != 0
                ? com.radaee.util.c_2.a("", 34) : "", 4));
        final String formatString = isEpub ? asset.getEpubFormatString() : asset.getNonepubFormatString();
        // Scans every format whose mimetype contains formatString.
        for (int index_1 = 0; index_1 < asset.getFormats().size(); index_1++) {
            Format format = asset.getFormats().get(index_1);
            String mimetype = format.getMimetype();
            if (mimetype.contains(formatString)) {
                // Each match overwrites the flag, so only the last matching format counts. For
                // example, matches flagged true then false give false.
                haveNewFile = format.isHasNewFile();
            }
        }
        // With no newer file, the asset opens straight away on the same route that the read button
        // uses.
        if (haveNewFile) {
            new AlertDialog.Builder(this, 0)
                    .setMessage(getString(R.string.asset_box_newfiles_msg))
                    .setPositiveButton(R.string.asset_box_newfiles_redownload,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    List<Asset> assets = new ArrayList<Asset>();
                                    assets.add(asset);
                                    // The third argument is false here, unlike the two-argument
                                    // form in deleteListener. The callback clears the flag,
                                    // refreshes the row, then opens or redownloads.
                                    final BatchDownloadTask batchdownloadTask = new BatchDownloadTask(assets, ZalneTorActivity.this, false);
                                    batchdownloadTask.addCallback(new Task() {
                                        @Override
                                        public void run() {
                                            AssetDao assetDao = new AssetDao();

                                            (asset.getFormats().get(0)).setHasNewFile(false);

                                            FormatDao fd = new FormatDao();
                                            // Persists the cleared flag, so the redownload prompt
                                            // does not reappear for this format.
                                            fd.updateHasNewFile(asset.getFormats().get(0));

                                            // Reloads using formatString, which was captured
                                            // before the dialog, so the lookup matches the format
                                            // that was checked.
                                            Asset asset1 = assetDao.findAssetByPair(asset.getSerialId(), formatString);
                                            refreshItem(asset1);

                                            // The useLocal route matches readListener: both epub
                                            // flags come from isEpub, and NotifyTask reports
                                            // completion. It is skipped when the vendor is
                                            // unknown.
                                            if (useLocal) {
                                                BookState member = BookList.getInstance().findByCid(asset.getVendor());
                                                if (member != null) {
                                                    final AssetDownloadTask downloadTask
                                                            = new AssetDownloadTask(asset, ZalneTorActivity.this, isEpub, isEpub, member,
                                                            false, Asset.getBookType(asset, true));
                                                    downloadTask.addCallback(new NotifyTask(downloadTask, ZalneTorActivity.this));
                                                    downloadTask.execute();
                                                }
                                            } else {
                                                openAsset(asset1);
                                            }
                                        }
                                    });
                                    batchdownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                }
                            }).setNegativeButton(R.string.asset_box_newfiles_read,new DialogInterface.OnClickListener() {
                        // Reading keeps the new-file flag set, so the prompt appears again on the
                        // next open.
                        public void onClick(DialogInterface arg0, int arg1) {
                            if(useLocal){
                                openLocalAsset(asset);
                            }else{
                                openAsset(asset);
                            }
                        }
                    }).show();
        } else {
            if (useLocal) {
                openLocalAsset(asset);
            } else {
                openAsset(asset);
            }
        }
    }

    /**
     * Applies three checks in order. The first two require a usable non-epub status and string,
     * and return different codes depending on whether that string contains one fixed substring or
     * lacks another. The third returns a code whenever the epub status is not NOUSE. Null results
     * only when all three fail.
     */
    private static String resolveFormatCode(Asset asset) {
        if (asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE &&
                asset.getNonepubFormatString() != null) {
            int seed = com.radaee.util.c_2.a();
            if (asset.getNonepubFormatString().contains(com.radaee.util.c_2.a(seed * 3 % seed == 0 ? ""
                    : com.radaee.util.c_2.a("", 57), 22))) {
                int seed2 = com.radaee.util.c_2.a();
                return com.radaee.util.c_2.a(seed2 * 5 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(116, "")
                        : "", 605);
            }
        }
        if (asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE &&
                asset.getNonepubFormatString() != null) {
            int seed = com.radaee.util.c_2.a();
            if (!asset.getNonepubFormatString().contains(com.radaee.util.c_2.a(seed * 2 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(42, "") : "", 1845))) {
                int seed2 = com.radaee.util.c_2.a();
                return com.radaee.util.c_2.a(seed2 * 2 % seed2 == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(108, ""), 377);
            }
        }
        // Also reached when the non-epub format is usable but neither substring test returned.
        if (asset.getEpubDownloadStatus() != DownloadStatus.NOUSE) {
            int seed = com.radaee.util.c_2.a();
            return com.radaee.util.c_2.a(seed * 2 % seed == 0 ? ""
                    : com.radaee.util.c_2.a("", 119), 13);
        }
        return null;
    }

    /**
     * Scans rows on the caller's thread for the first one with the same serial id and the same
     * first-format mimetype. The rebind is then posted to the UI thread.
     */
    public final void refreshItem(final Asset asset) {
        int index = -1;

        for (int i_1 = 0; i_1 < getAssetAdapter().getItemCount(); i_1++) {
            if ((getAssetAdapter().getAsset(i_1).getSerialId()).equals(asset.getSerialId()) &&
                    (getAssetAdapter().getAsset(i_1).getFormats().get((0))).getMimetype().equals
                            ((asset.getFormats().get(0)).getMimetype())) {
                index = i_1;
                break;
            }
        }

        final int finalIndex = index;
        // No matching row, for example when the list changed since the task started, means nothing
        // is rebound.
        if (index == -1) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An IllegalStateException from bindItem is caught below, so a failed rebind
                    // leaves the row as it was without crashing.
                    getAssetAdapter().bindItem(finalIndex, asset);
                } catch (IllegalStateException ex) {
                    // the decoded messages below are not used
                    int seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(4,
                            seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 114) : "");
                    int seed2 = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(80,
                            seed2 * 5 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(79, ""));
                }
            }
        });
    }

    /**
     * Dismisses the actions dialog before opening; false selects the openAsset route.
     */
    private View.OnClickListener openListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Asset asset = moreActionsDialog.getAsset();
            moreActionsDialog.dismiss();
            openAssetWithNewFilesCheck(asset, false);
        }
    };

    /**
     * Asks for confirmation first. On confirm, runs a BatchDownloadTask over just this asset with
     * the subclass's download callback.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(ZalneTorActivity.this, 0).setTitle(R.string.common_alert)
                    .setMessage(R.string.whether_delete_book)
                    .setPositiveButton(R.string.common_delete,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,final int which) {
                            // The asset is read when confirm is pressed, not when the dialog
                            // opened, so it comes from whatever moreActionsDialog holds at that
                            // moment.
                            Asset asset = moreActionsDialog.getAsset();
                            moreActionsDialog.dismiss();
                            List<Asset> assets = new ArrayList<Asset>();
                            assets.add(asset);
                             BatchDownloadTask batchdownloadTask = new BatchDownloadTask(assets, ZalneTorActivity.this);
                            batchdownloadTask.addCallback(
                                    ZalneTorActivity.this.createDownloadCallback(asset)
                            );
                            batchdownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton(R.string.common_cancel, null).show();
        }
    };

    /**
     * Asks for confirmation first. On confirm, returns the asset; the callback receives the task
     * itself so it can inspect the result.
     */
    private View.OnClickListener returnListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(ZalneTorActivity.this, 0).setTitle(R.string.common_alert)
                    .setMessage(R.string.whether_return_book)
                    .setPositiveButton(R.string.common_return,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,final int which) {
                            Asset asset = moreActionsDialog.getAsset();
                            moreActionsDialog.dismiss();
                            ReturnAssetTask task = new ReturnAssetTask(asset,
                                    ZalneTorActivity.this);
                            task.callbacks.add(createReturnCallback(task));
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton(R.string.common_cancel, null).show();
        }
    };

    /**
     * Asks for confirmation first. On confirm, renews the asset, and the subclass callback
     * receives the RenewAssetTask.
     */
    private View.OnClickListener renewListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(ZalneTorActivity.this, 0)
                    .setTitle(R.string.common_alert)
                    .setMessage(R.string.whether_renew_book)
                    .setPositiveButton(R.string.common_confirm,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,final int which) {
                            Asset asset = moreActionsDialog.getAsset();
                            moreActionsDialog.dismiss();
                            RenewAssetTask task = new RenewAssetTask(asset,	ZalneTorActivity.this);
                            task.callbacks.add(createRenewCallback(task));
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton(R.string.common_cancel, null).show();
        }
    };
    /**
     * Captures the asset before the dialog is dismissed and the field is cleared, so the confirm
     * handler still has it.
     */
    private View.OnClickListener removeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Asset asset = assetActionsDialog.getAsset();
            assetActionsDialog.dismiss();
            assetActionsDialog = null;

            new AlertDialog.Builder(ZalneTorActivity.this, 0)
                    .setTitle(R.string.common_alert)
                    .setMessage(R.string.whether_remove_book)
                    .setPositiveButton(R.string.common_confirm,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            List<Asset> assets = new ArrayList<Asset>();
                            assets.add(asset);
                            // The delete task takes a list, which here holds only the selected
                            // asset.
                            DeleteAssetTask task = new DeleteAssetTask(assets,	ZalneTorActivity.this);
                            task.callbacks.add(createRemoveCallback());
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, null).show();
        }
    };

    /**
     * Captures the asset and clears the dialog, then checks borrow availability. Only a successful
     * check leads to a borrow.
     */
    private View.OnClickListener borrowListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final Asset asset = assetActionsDialog .getAsset();
            assetActionsDialog.dismiss();
            assetActionsDialog = null;

            final BorrowCheckTask check = new BorrowCheckTask(ZalneTorActivity.this, asset);
            check.callbacks.add(new Task() {

                @Override
                public void run() {
                    if (check.success) {
                        // When the available copy's type meets this test, a quota confirmation is
                        // shown first; otherwise the borrow starts at once.
                        if ("".equals(check.copies.getRalrelixType()) || "".equals(check.copies.getRalrelixType())) {
                            String message = getString("".equals(check.copies.getRalrelixType()) ? R.string.lend_quota_msg_count : R.string.lend_quota_msg);
                            // If the activity is finishing, no dialog is shown and no borrow is
                            // made.
                            if (isFinishing()) {
                                return;
                            }
                            new AlertDialog.Builder(ZalneTorActivity.this, 0)
                                    .setTitle(R.string.common_message)
                                    .setMessage(message)
                                    .setNegativeButton(R.string.common_cancel, null)
                                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            lendAsset(asset, check.copies);
                                        }
                                    }).show();
                        } else {
                            lendAsset(asset, check.copies);
                        }
                    }
                }
            });

            check.execute();
        }
    };

    /**
     * Captures the reservation before the dialog is cleared. On confirm, cancels it, with
     * ToggleTask as the callback.
     */
    private View.OnClickListener cancelReserveListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final ReserveAsset asset = reserveActionsDialog.getReserveAsset();
            reserveActionsDialog.dismiss();
            reserveActionsDialog = null;

            new AlertDialog.Builder(ZalneTorActivity.this, 0)
                    .setTitle(R.string.common_alert)
                    .setMessage(R.string.whether_cancel_reserve_book)
                    .setPositiveButton(R.string.common_confirm,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CancelReserveTask task = new CancelReserveTask(ZalneTorActivity.this, asset);
                            ToggleTask toggle = new ToggleTask(ZalneTorActivity.this, task);
                            task.callbacks.add(toggle);
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    }).setNegativeButton(R.string.common_cancel, null).show();
        }
    };

    /**
     * ---------------------------
     *        Listener
     * ---------------------------
     */
    View.OnClickListener detailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stores the position in Defaults.INVALID_INDEX as well, so the next onResume runs the
            // file check for this row. The tag must hold an Integer.
            int position = Defaults.INVALID_INDEX =(Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            openAssetWithNewFilesCheck(asset, false);
        }
    };
    /**
     * Shows the dialog with the open, delete, return and renew actions.
     */
    View.OnClickListener actionsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            showAssetActionDialog(asset);
        }
    };
    /**
     * Starts a download for the row's asset with NotifyTask as the callback. Assets whose vendor
     * is not in BookList are ignored.
     */
    View.OnClickListener readListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            BookState member = BookList.getInstance().findByCid(asset.getVendor());
            if (member != null) {
                String type = (asset.getFormats().get(0)).getMimetype();
                int seed = com.radaee.util.c_2.a();
                boolean isEpub = type.contains(com.radaee.util.c_2.a(seed * 2 % seed != 0
                        ? com.radaee.util.c_2.a("", 63) : "", 52));
                AssetDownloadTask downloadTask
                        = new AssetDownloadTask(asset, ZalneTorActivity.this, isEpub, isEpub, member, false, Asset.getBookType(asset, true));
                downloadTask.addCallback(new NotifyTask(downloadTask, ZalneTorActivity.this));
                downloadTask.execute();
            }
        }
    };
    /**
     * Runs an ItemHolder for the asset with ClearTask as its callback, only when the vendor is
     * known.
     */
    View.OnClickListener cacheListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            BookState member = BookList.getInstance().findByCid(asset.getVendor());
            if (member != null) {
                ItemHolder holder = new ItemHolder(asset);
                ClearTask task = new ClearTask(holder, ZalneTorActivity.this);
                holder.callbacks.add(task);
                holder.execute();
            }
        }
    };

    /**
     * Same new-file check as detailListener, but true selects the local route and no pending index
     * is recorded.
     */
    View.OnClickListener readNowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            openAssetWithNewFilesCheck(asset, true);
        }
    };
    /**
     * The row must hold a ReserveAsset, or the cast throws ClassCastException.
     */
    View.OnClickListener reserveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            ReserveAsset asset = (ReserveAsset) getAssetAdapter().getAsset(position);
            showReserveDialog(asset);
        }
    };
    /**
     * Shows the owned-asset dialog with the remove and borrow actions.
     */
    View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.asset_cover_tag);
            Asset asset = (Asset) getAssetAdapter().getAsset(position);
            showAssetDialog(asset);
        }
    };

    /**
     * Does nothing when sync is disabled, when a sync is already running or when BookList is
     * empty. immediately becomes the task's showErrors flag.
     */
    public final void syncAssets(boolean immediately) {
        if (AppConfig.syncDisabled || syncTask!= null) {
            return;
        }

        BookList bookList = BookList.getInstance();
        if (bookList.getAll().size() == 0) {
            return;
        }

        onSyncStarted();
        // The syncing text is shown through the AssetCallback onError method before the task
        // starts.
        onError(getString(R.string.asset_box_syncing));

        syncTask = new AssetSyncTask(this);
        syncTask.showErrors = immediately;
        syncTask.listeners.add(createSyncCallback());
        syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Removes any existing fragment under the looked-up tag and adds the new dialog in one
     * back-stack transaction. The dialog field is assigned even when the commit is skipped.
     */
    protected final void showReserveDialog(ReserveAsset asset) {
        FragmentTransaction ts = getFragmentManager().beginTransaction();

        int seed = com.radaee.util.c_2.a();
        Fragment prev = getFragmentManager().findFragmentByTag(com.radaee.util.c_2.a(seed * 5 % seed == 0
                ? ""
                : FirebaseInstanceId$1.subSequence(28, ""), 1155));
        if (prev != null) {
            ts.remove(prev);
        }
        ts.addToBackStack(null);

        reserveActionsDialog = createReserveDialog();
        reserveActionsDialog.setReserveAsset(asset);
        reserveActionsDialog.setSize(getReserveTitle(),getReserveMessage());
        reserveActionsDialog.setClickListener(cancelReserveListener);
        int seed2 = com.radaee.util.c_2.a();
        ts.add(reserveActionsDialog, com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
                ? FirebaseInstanceId$1.subSequence(15, "") : "", 3));
        // Skips the commit while finishing, and the transaction is then dropped.
        if (!isFinishing()){
            ts.commit();
        }
    }


    /**
     * Same transaction pattern as showReserveDialog, used for the owned-asset dialog that holds
     * the remove and borrow listeners.
     */
    public final void showAssetDialog(Asset asset) {
        FragmentTransaction ts = getFragmentManager().beginTransaction();

        int seed = FirebaseInstanceId$1.subSequence();
        Fragment prev = getFragmentManager().findFragmentByTag(FirebaseInstanceId$1.subSequence(220,
                seed * 4 % seed != 0
                ? FirebaseInstanceId$1.subSequence(38, "")
                : ""));
        if (prev != null) {
            ts.remove(prev);
        }
        ts.addToBackStack(null);

        assetActionsDialog = createOwnedAssetDialog();
        assetActionsDialog.setAsset(asset);
        assetActionsDialog.setSize(getOwnedTitle(), getOwnedMessage());
        assetActionsDialog.setClickListeners(removeListener, borrowListener);
        int seed2 = FirebaseInstanceId$1.subSequence();
        ts.add(assetActionsDialog, FirebaseInstanceId$1.subSequence(98,
                seed2 * 5 % seed2 == 0
                ? ""
                : com.radaee.util.c_2.a("", 125)));
        if(!isFinishing()){
            ts.commit();
        }
    }

    /**
     * Same transaction pattern, used for the actions dialog. The asset is set after the listeners,
     * and the size is set last.
     */
    public final void showAssetActionDialog(final Asset asset) {
        FragmentTransaction ts = getFragmentManager().beginTransaction();
        int seed = com.radaee.util.c_2.a();
        Fragment prev = getFragmentManager().findFragmentByTag(com.radaee.util.c_2.a(seed * 5 % seed != 0
                ? com.radaee.util.c_2.a("", 101) : "", 5));
        if (prev != null) {
            ts.remove(prev);
        }
        ts.addToBackStack(null);

        moreActionsDialog = createAssetDialog();
        moreActionsDialog.setDeleteListener(deleteListener);
        moreActionsDialog.setReturnListener(returnListener);
        moreActionsDialog.setRenewListener(renewListener);
        moreActionsDialog.setOpenListener(openListener);
        moreActionsDialog.setAsset(asset);
        moreActionsDialog.setSize(getAssetTitle(),getAssetMessage());
        int seed2 = com.radaee.util.c_2.a();
        ts.add(moreActionsDialog, com.radaee.util.c_2.a(seed2 * 4 % seed2 != 0
                ? FirebaseInstanceId$1.subSequence(121, "") : "", 5));
        if(!isFinishing()){
            ts.commit();
        }
    }
}
