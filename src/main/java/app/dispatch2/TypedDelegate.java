/*
 * Implements several unrelated callbacks in one class, each casting the shared delegate field to
 * the type it needs. onException and onSuccess report an export outcome to an EvernoteExportTask
 * as a one-element progress array, and onFailure clears a flag on an activity. decode runs ZXing's
 * Reed-Solomon correction over the Data Matrix GF(256) field. onFinished reads pending state from
 * the BookDownloader singleton and then does one of three things: shows a toast, builds and shows
 * a category diff dialog, or starts an asset sync task. An instance must be registered only for
 * the callback whose cast matches its delegate.
 */
package app.dispatch2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.view.GestureDetector;


import app.assettags.SessionData;
import app.assettags.TagEditDialog;
import app.assetupdate.StoreLoadCallback;
import crypto.AppContext;
import app.download.BookDownloader;
import app.download.ResumeCallback;
import app.galois.DecodeException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.strings.StringDecoder;
import app.task.AssetSyncTask;
import app.task.EvernoteExportTask;
import com.evernote.client.android.asyncclient.EvernoteCallback;
import com.evernote.edam.error.EDAMUserException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.cloud.BookCategory;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.cloud.SData;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.frontepub.TouchListener;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Shared implementation of many small callbacks; {@link #kind} selects which role the wrapped
 * {@link #delegate} plays.
 */
public final class TypedDelegate implements TouchListener, EvernoteCallback, OnFailureListener, ResumeCallback {
    /**
     * Role number fixed at construction: the gesture constructor always sets 11, and the general
     * constructor takes it from the caller.
     */
    public final int kind;
    /**
     * Each callback casts this field to a different type: EvernoteExportTask in onException and
     * onSuccess, PelteToActivity in onFailure, StoreLoadCallback in onFinished. A delegate of the
     * wrong type fails with ClassCastException only when that callback fires.
     */
    public Object delegate;

    public TypedDelegate(Object obj, int kind) {
        this.kind = kind;
        this.delegate = obj;
    }

    /**
     * Passing a null Handler makes GestureDetector attach to the calling thread's Looper, so this
     * constructor must run on a thread that has one, such as the main thread.
     */
    public TypedDelegate(Context context, GestureDetector.OnGestureListener onGestureListener) {
        this.kind = 11;
        this.delegate = new GestureDetector(context, onGestureListener, null);
    }

    // Corrects the received codewords in place from their syndromes.
    public void decode(int[] received, int twoS) throws DecodeException {
        try {
            new ReedSolomonDecoder(GenericGF.DATA_MATRIX_FIELD_256).decode(received, twoS);
        } catch (ReedSolomonException e) {
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new DecodeException(e.getMessage());
        }
    }

    @Override
    public void onException(Exception exception) {
        boolean isUserException = exception instanceof EDAMUserException;
        // The cast happens before the type check below, so a wrong delegate fails even for
        // exceptions that are not EDAMUserException.
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        if (isUserException && "".equals(((EDAMUserException) exception).getErrorCode().name())) {
            // The early return keeps the failure status from also being reported for this
            // exception.
            EvernoteExportTask.reportProgress4(task, new Integer[]{task.authExpiredCode});
            return;
        }
        // Any other exception is logged and mapped to the task's generic failure code.
        exception.printStackTrace();
        EvernoteExportTask.reportProgress6(task, new Integer[]{task.failedCode});
    }

    @Override
    public void onFailure(Exception exception) {
        ((PelteToActivity) this.delegate).isEnabled = false;
        int seed = StringDecoder.seed();
        StringDecoder.decode(71,
                seed * 5 % seed == 0 ? ""
                : b_2.t(109, ""));
        int seed2 = StringDecoder.seed();
        StringDecoder.decode(-12,
                seed2 * 3 % seed2 == 0 ? ""
                : b_2.t(38,
                ""));
        exception.toString();
    }

    @Override
    public void onSuccess(Object result) {
        // The result argument is ignored; only the task's success code is sent as a single-element
        // progress payload.
        Integer[] statuses = new Integer[1];
        EvernoteExportTask task = (EvernoteExportTask) this.delegate;
        statuses[0] = task.successCode;
        EvernoteExportTask.reportProgress2(task, statuses);
    }

    // Compares the downloaded categories with the stored ones and shows a dialog listing the differences.
    @Override
    public void onFinished() {
        int seed1 = b_2.s();
        b_2.t(385,
                seed1 * 4 % seed1 != 0
                ? b_2.t(11, "") : "");
        int seed2 = b_2.s();
        b_2.t(89,
                seed2 * 3 % seed2 == 0 ? ""
                : StringDecoder.decode(98, ""));
        // Three fields are read from the singleton in turn; all the branches below depend on this
        // snapshot.
        ArrayList queue = BookDownloader.getInstance().pendingCategories;
        SData category = BookDownloader.getInstance().pendingCategoryData;
        boolean initialized = BookDownloader.getInstance().initialized;
        StoreLoadCallback storeLoadCallback = (StoreLoadCallback) this.delegate;
        // Once the downloader is initialized, only a toast is shown: no dialog is built and no
        // sync task starts.
        if (initialized) {
            PelteToActivity activity = storeLoadCallback.activity;
            activity.showToast(activity.getString(2131821678));
            return;
        }
        // The diff dialog needs a non-empty queue and non-null category data; otherwise control
        // falls through to the sync task at the end.
        if (queue != null && queue.size() > 0 && category != null) {
            int seed3 = b_2.s();
            b_2.t(21,
                    seed3 * 2 % seed3 != 0 ? StringDecoder.decode(68, "") : "");
            int seed4 = b_2.s();
            b_2.t(26,
                    seed4 * 3 % seed4 == 0 ? ""
                    : StringDecoder.decode(34, ""));
            TagEditDialog tagEditDialog = new TagEditDialog();
            // The dialog keeps the server object's id and timestamps alongside the diff it will
            // show.
            tagEditDialog.syncCreateTime = category.getCreateTime();
            tagEditDialog.syncUpdateTime = category.getUpdateTime();
            tagEditDialog.syncObjectId = category.getObjectId();
            PlaybackTimeline timeline = PlaybackTimeline.getInstance();
            // Books are loaded first so the entry list searched below is current.
            timeline.loadBooks();
            ArrayList entries = timeline.entries;
            int entryIndex = 0;
            String vendor;
            // Linear search for the entry whose bookKey equals the dialog's vendor; vendor is read
            // each pass and kept after the loop for the queries below. If no entry matches, userId
            // keeps the dialog's existing value.
            while (true) {
                int size = entries.size();
                vendor = tagEditDialog.vendor;
                if (entryIndex >= size) {
                    break;
                }
                BookEntry entry = (BookEntry) entries.get(entryIndex);
                if (entry.bookKey.equals(vendor)) {
                    tagEditDialog.userId = entry.bookSession.userId;
                    break;
                }
                entryIndex++;
            }
            AssetStore assetStore = new AssetStore(1);
            AssetDao assetDao = new AssetDao(9);
            AssetDao assetDao2 = new AssetDao(2);
            AssetStore assetStore2 = new AssetStore(2);
            // Each active stored row becomes one local BookCategory labelled with the row's isbn,
            // and its assets are looked up by the row's title.
            ArrayList storedCategories = assetDao.findActive(vendor, tagEditDialog.userId);
            tagEditDialog.selectedTags = new ArrayList<>();
            for (AssetInfo info : (ArrayList<AssetInfo>) storedCategories) {
                ArrayList<BookCategoryAsset> categoryAssets = new ArrayList<>();
                BookCategory bookCategory = new BookCategory();
                bookCategory.setLabel(info.isbn);
                int seed5 = StringDecoder.seed();
                StringDecoder.decode(5,
                        seed5 * 5 % seed5 != 0
                        ? b_2.t(55, "")
                        : "");
                int seed6 = StringDecoder.seed();
                StringDecoder.decode(5,
                        seed6 * 4 % seed6 == 0 ? ""
                        : StringDecoder.decode(6,
                        ""));
                // Assets come from two sources, brns resolved through assetStore and leak tags.
                // Both are appended without checking, so a brn present in both sources appears
                // twice in the category.
                for (String brn : (ArrayList<String>) assetDao2.listBrns(vendor, tagEditDialog.userId, info.title)) {
                    AssetBase assetBase = assetStore.findAsset(tagEditDialog.userId, Boolean.FALSE, vendor, brn);
                    String uuid = assetBase.getUuid();
                    BookCategoryAsset asset = new BookCategoryAsset();
                    asset.setAssetUUID(uuid);
                    asset.setBrn(brn);
                    asset.setTitle(assetBase.getTitle());
                    asset.setCoverUrl(assetBase.getCoverUrl());
                    categoryAssets.add(asset);
                }
                for (AssetLeakTag tag
                        : (ArrayList<AssetLeakTag>) assetStore2.getLeakTags(vendor, tagEditDialog.userId, info.title)) {
                    BookCategoryAsset asset = new BookCategoryAsset();
                    asset.setAssetUUID(tag.getUuid());
                    asset.setBrn(tag.getBrn());
                    asset.setTitle(tag.getTitle());
                    asset.setCoverUrl(tag.getCoverUrl());
                    categoryAssets.add(asset);
                }
                bookCategory.setAssets(categoryAssets);
                // After this loop, selectedTags holds one local category per stored row, in query
                // order.
                tagEditDialog.selectedTags.add(bookCategory);
            }
            // Second phase: walks the downloaded queue and compares each incoming category with
            // the local ones.
            int position = 0;
            ArrayList pages;
            while (true) {
                int size = queue.size();
                pages = tagEditDialog.pages;
                BookCategory match = null;
                if (position >= size) {
                    break;
                }
                BookCategory incoming = (BookCategory) queue.get(position);
                int seed7 = StringDecoder.seed();
                StringDecoder.decode(-14,
                        seed7 * 4 % seed7 != 0
                        ? StringDecoder.decode(105,
                        "")
                        : "");
                int seed8 = StringDecoder.seed();
                StringDecoder.decode(96,
                        seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(4, ""));
                incoming.getLabel();
                for (BookCategory existing : (ArrayList<BookCategory>) tagEditDialog.selectedTags) {
                    // Labels are compared after trimming and the first match wins, so " Fiction"
                    // matches a local "Fiction".
                    if (existing.getLabel().trim().equals(incoming.getLabel().trim())) {
                        match = existing;
                        break;
                    }
                }
                int seed9 = StringDecoder.seed();
                StringDecoder.decode(15, seed9 * 5 % seed9 == 0 ? "" : StringDecoder.decode(27, ""));
                int seed10 = StringDecoder.seed();
                StringDecoder.decode(53, seed10 * 3 % seed10 != 0 ? StringDecoder.decode(109, "") : "");
                Objects.toString(match);
                int changed;
                // With no local counterpart, an empty category with the incoming label stands in,
                // so every incoming asset counts as added.
                if (match == null) {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(4,
                            seed11 * 4 % seed11 != 0
                            ? b_2.t(119,
                            "") : "");
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(6,
                            seed12 * 4 % seed12 != 0
                            ? b_2.t(48,
                            "") : "");
                    incoming.getLabel();
                    match = new BookCategory();
                    match.setLabel(incoming.getLabel());
                    match.setAssets(new ArrayList<>());
                    changed = 1;
                } else {
                    changed = 0;
                }
                // The untrimmed labels are also compared, so "Fiction " against "Fiction" marks a
                // change. A different asset count marks one too, even when no asset is added.
                if (!incoming.getLabel().equals(match.getLabel())
                        || incoming.getAssets().size() != match.getAssets().size()) {
                    changed = 1;
                }
                ArrayList keptBrns = new ArrayList<>();
                List<BookCategoryAsset> assets = incoming.getAssets();
                ArrayList addedAssets = new ArrayList<>();
                // A fresh SessionData is built for every incoming category but is kept only if
                // something changed.
                SessionData sessionData = new SessionData();
                sessionData.cachedRecords = new ArrayList<>();
                sessionData.recentRecords = new ArrayList<>();
                sessionData.enabled = true;
                int assetIndex = 0;
                // Each incoming asset is looked up in the local assets by brn: a hit records the
                // brn as kept, and a miss records the asset as added. For example, local [A, B]
                // and incoming [B, C] give kept [B] and added [C].
                while (assetIndex < assets.size()) {
                    BookCategoryAsset asset = assets.get(assetIndex);
                    Iterator<BookCategoryAsset> iterator = match.getAssets().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            if (!iterator.next().getBrn().equals(asset.getBrn())) {
                                continue;
                            }
                            keptBrns.add(asset.getBrn());
                        } else {
                            addedAssets.add(asset);
                            changed = 1;
                        }
                        assetIndex++;
                        break;
                    }
                }
                ArrayList removedAssets = new ArrayList<>();
                // Local assets whose brn was not kept count as removed; continuing the example, A
                // is removed.
                for (BookCategoryAsset asset : match.getAssets()) {
                    if (!keptBrns.contains(asset.getBrn())) {
                        removedAssets.add(asset);
                    }
                }
                // Only changed categories become pages. Local categories with no incoming
                // counterpart never produce a page, because the loop walks only the queue.
                if (changed != 0) {
                    // The page holds the additions, the incoming label, the local label and the
                    // removals, in that order of assignment.
                    sessionData.pendingRequests = addedAssets;
                    sessionData.endpointUrl = incoming.getLabel();
                    sessionData.authToken = match.getLabel();
                    sessionData.completedRequests = removedAssets;
                    pages.add(sessionData);
                }
                position++;
            }
            int seed13 = StringDecoder.seed();
            StringDecoder.decode(6,
                    seed13 * 2 % seed13 != 0
                    ? b_2.t(9, "") : "");
            int seed14 = StringDecoder.seed();
            StringDecoder.decode(693,
                    seed14 * 4 % seed14 != 0
                    ? b_2.t(5, "")
                    : "");
            Objects.toString(pages);
            // When nothing differs, the dialog is closed without ever being shown and no sync is
            // started.
            if (tagEditDialog.pages.isEmpty()) {
                tagEditDialog.close();
                int seed15 = b_2.s();
                b_2.t(2583,
                        seed15 * 3 % seed15 != 0
                        ? b_2.t(64, "")
                        : "");
                int seed16 = b_2.s();
                b_2.t(54,
                        seed16 * 3 % seed16 == 0 ? ""
                        : b_2.t(22, ""));
                return;
            }
            int seed15 = b_2.s();
            b_2.t(817,
                    seed15 * 3 % seed15 != 0
                    ? b_2.t(73, "") : "");
            int seed16 = b_2.s();
            b_2.t(559,
                    seed16 * 5 % seed16 == 0 ? "" : StringDecoder.decode(43, ""));
            // Resource dimensions come back as floats and are truncated to whole pixels by the int
            // cast.
            int width = (int) storeLoadCallback.activity.getResources().getDimension(2131166001);
            PelteToActivity activity = storeLoadCallback.activity;
            int height = (int) activity.getResources().getDimension(2131166000);
            tagEditDialog.dialogWidth = width;
            tagEditDialog.dialogHeight = height;
            // The transaction is begun before the lookup, so removing an existing fragment and
            // adding the new dialog happen in one commit.
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = activity.getFragmentManager();
            int seed17 = b_2.s();
            Fragment fragment = fragmentManager.findFragmentByTag(b_2.t(6,
                    seed17 * 5 % seed17 == 0 ? "" : StringDecoder.decode(37, "")));
            if (fragment != null) {
                transaction.remove(fragment);
            }
            // Adding to the back stack lets a back press undo the whole transaction, removing the
            // dialog and restoring any removed fragment.
            transaction.addToBackStack(null);
            int seed18 = b_2.s();
            transaction.add(tagEditDialog,
                    b_2.t(5,
                    seed18 * 4 % seed18 != 0 ? StringDecoder.decode(48, "")
                    : ""));
            // If the activity is finishing, the transaction is never committed and the dialog is
            // not shown.
            if (!activity.isFinishing()) {
                transaction.commit();
            }
            return;
        }
        // Fallback when there is nothing to compare: a sync task is started with the downloader's
        // service as payload and its callback as extra.
        BookDownloader downloader = BookDownloader.getInstance();
        downloader.getClass();
        AppContext appContext = downloader.service;
        AssetSyncTask assetSyncTask = new AssetSyncTask(7);
        assetSyncTask.payload = appContext;
        // The task is stored on the downloader before it starts, so the downloader holds a
        // reference to the running task.
        downloader.payload = assetSyncTask;
        assetSyncTask.extra = downloader.callback;
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        assetSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

}
