/*
 * Reacts to a finished CallbackTask's connected flag on behalf of four different screens, with
 * kind, fixed at construction, deciding how target is cast and what runs. Kind 0 writes a
 * TagEditDialog's tag choices to its two repositories and then starts an asset sync. Kind 1 starts
 * or abandons a reading-progress sync in ReaderActivity, kind 2 updates the sync popup, and any
 * other kind drives AudioReaderActivity. The branches that start work go through the
 * BookDownloader singleton: they store the new AsyncTask on it, take the task's listener from one
 * of its fields and run the task on the thread pool executor.
 */
package app.assettags;

import app.zalnetor.ZalneTorBase;
import app.audio.AudioReaderActivity;
import app.cloud.ReadingSyncTask;
import app.cloud.SyncAction;
import app.cloud.SyncOutcome;
import app.download.BookDownloader;
import app.callback.ResultListener;
import app.melbera.ReaderPopupWindow;
import app.sync.ui.SyncToggleListener;
import app.task.AiRecommendTask;
import app.task.AssetSyncTask;
import app.task.CallbackTask;
import app.cloud.CloudSyncTask;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.DeviceStatus;

import crypto.AppContext;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * target must match kind: a TagEditDialog for 0, a ReaderActivity for 1, a SyncToggleListener for
 * 2 and an AudioReaderActivity otherwise. A mismatch fails with a ClassCastException in onResult.
 */
public final class SyncTask implements ResultListener {
    public final int kind;
    public final Object target;
    public final CallbackTask params;

    /**
     * The parameter names do not match their use: context is stored as target, event as params and
     * index as kind.
     */
    public SyncTask(Object context, CallbackTask event, int index) {
        this.kind = index;
        this.target = context;
        this.params = event;
    }

    @Override
    public final void onResult() {
        int i = this.kind;
        Object context = this.target;
        CallbackTask event = this.params;
        switch (i) {
            case 0:
                TagEditDialog owner = (TagEditDialog) context;
                // Without a connection nothing is written and only a toast is shown, so the dialog
                // stays open and its selections are kept.
                if (event.connected) {
                    // Every entry written below gets this same syncTime, together with the
                    // dialog's create time, update time and object id.
                    owner.syncTime = androidx.fragment.app.m.f(1000L);
                    // Update the existing tag of each page, or create it when assets were added
                    Iterator it = owner.pages.iterator();
                    while (it.hasNext()) {
                        SessionData e = (SessionData) it.next();
                        // The lookup key is authToken when the page is enabled and endpointUrl
                        // otherwise. A page that has no entry under that key but has secondary
                        // selections gets a new entry keyed by endpointUrl instead.
                        String str = e.enabled ? e.authToken : e.endpointUrl;
                        int seed1 = StringDecoder.seed();
                        StringDecoder.decode(-53, seed1 * 4 % seed1 != 0 ? b_2.t(11, "") : "");
                        int seed2 = StringDecoder.seed();
                        StringDecoder.decode(-15, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(49, "") : "");
                        int seed3 = StringDecoder.seed();
                        StringDecoder.decode(12, seed3 * 3 % seed3 != 0 ? b_2.t(77, "") : "");
                        AssetInfo tag = owner.backupTagRepository.findAssetEntry(owner.vendor, owner.userId, str);
                        ArrayList cachedRecords = e.cachedRecords;
                        // An existing entry is brought up to date and marked ACTIVE, then both
                        // lists are applied under its title. A completed asset whose brn is no
                        // longer in recentRecords loses the tag, and a pending asset whose brn is
                        // in cachedRecords gets it through saveTag. Completed assets still
                        // selected and pending ones not selected are left as they are.
                        if (tag != null) {
                            tag.isbn = str;
                            tag.setSyncCreateTime(owner.syncCreateTime);
                            tag.setSyncUpdateTime(owner.syncUpdateTime);
                            tag.setSyncStatus(DeviceStatus.ACTIVE);
                            tag.setSyncTime(owner.syncTime);
                            tag.setSyncObjectId(owner.syncObjectId);
                            owner.backupTagRepository.updateSyncEntry(tag);
                            Iterator completed = e.completedRequests.iterator();
                            while (completed.hasNext()) {
                                BookCategoryAsset asset = (BookCategoryAsset) completed.next();
                                if (!e.recentRecords.contains(asset.getBrn())) {
                                    owner.syncTagRepository.deleteTag(owner.vendor, owner.userId, asset.getBrn(), tag.title);
                                }
                            }
                            Iterator pending = e.pendingRequests.iterator();
                            while (pending.hasNext()) {
                                BookCategoryAsset asset = (BookCategoryAsset) pending.next();
                                if (cachedRecords.contains(asset.getBrn())) {
                                    TagEditDialog.saveTag(owner, asset, tag.title);
                                }
                            }
                            continue;
                        }
                        // A new entry is created only when some pending asset is to receive it. A
                        // page with no entry and an empty cachedRecords is skipped, and nothing is
                        // deleted for it.
                        if (cachedRecords.size() > 0) {
                            int seed4 = StringDecoder.seed();
                            StringDecoder.decode(54, seed4 * 3 % seed4 != 0 ? StringDecoder.decode(116, "") : "");
                            int seed5 = StringDecoder.seed();
                            StringDecoder.decode(37, seed5 * 2 % seed5 != 0 ? StringDecoder.decode(9, "") : "");
                            AssetInfo newTag = new AssetInfo();
                            newTag.isbn = e.endpointUrl;
                            newTag.setSyncCreateTime(owner.syncCreateTime);
                            newTag.setSyncUpdateTime(owner.syncUpdateTime);
                            newTag.setSyncStatus(DeviceStatus.ACTIVE);
                            newTag.setSyncTime(owner.syncTime);
                            newTag.setSyncObjectId(owner.syncObjectId);
                            newTag.author = owner.userId;
                            newTag.publisher = owner.vendor;
                            owner.backupTagRepository.insertSyncEntity(newTag);
                            // After the insert, the entry is read back by vendor, user and
                            // endpointUrl, and the stored row's title is what saveTag receives.
                            AssetInfo savedTag = owner.backupTagRepository.findAssetEntry(owner.vendor, owner.userId, e.endpointUrl);
                            Iterator pending = e.pendingRequests.iterator();
                            while (pending.hasNext()) {
                                BookCategoryAsset asset = (BookCategoryAsset) pending.next();
                                if (cachedRecords.contains(asset.getBrn())) {
                                    TagEditDialog.saveTag(owner, asset, savedTag.title);
                                }
                            }
                            continue;
                        }
                        int seed6 = StringDecoder.seed();
                        StringDecoder.decode(56, seed6 * 2 % seed6 == 0 ? "" : StringDecoder.decode(31, ""));
                        int seed7 = StringDecoder.seed();
                        StringDecoder.decode(3, seed7 * 2 % seed7 == 0 ? "" : b_2.t(96, ""));
                    }
                    // Dismissal is skipped once the dialog has no activity. The repository writes
                    // above have already happened either way.
                    if (owner.getActivity() != null) {
                        owner.dismiss();
                    }
                    BookDownloader downloader = BookDownloader.getInstance();
                    AppContext appContext = downloader.service;
                    // An AssetSyncTask of kind 7 is built with the downloader's service as payload
                    // and its callback as extra, stored as the downloader's payload and run on the
                    // thread pool. This happens whether or not the dialog was still attached.
                    AssetSyncTask syncTask = new AssetSyncTask(7);
                    syncTask.payload = appContext;
                    downloader.payload = syncTask;
                    syncTask.extra = downloader.callback;
                    syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (owner.getActivity() != null) {
                    ((ZalneTorBase) owner.getActivity()).showToastResource(2131821340);
                }
                return;
            case 1:
                ReaderActivity reader = (ReaderActivity) context;
                if (event.connected) {
                    // Progress is saved before the sync starts, except when syncStatus is OPEN.
                    if (reader.syncStatus != SyncAction.OPEN) {
                        reader.saveReadingProgress();
                    }
                    reader.syncButton.setImageResource(R.drawable.reader_syncing_loading);
                    reader.loadingAnimation = (AnimationDrawable) reader.syncButton.getDrawable();
                    // Calling stop before start restarts the loading animation from its first
                    // frame, since start has no effect on an AnimationDrawable that is already
                    // running.
                    reader.loadingAnimation.stop();
                    reader.loadingAnimation.start();
                    int status = ReaderPopupWindow.DEFAULT_MODE;
                    reader.syncState = 2;
                    // Stores the current time in milliseconds in the reader's preferences as this
                    // sync starts.
                    reader.syncPrefs.edit().putLong("", new Date().getTime()).apply();
                    BookDownloader downloader2 = BookDownloader.getInstance();
                    Asset bookAsset = reader.asset;
                    // The downloader is reset before a new sync: cancelTasks is called, a fresh
                    // SyncOutcome is set, both flags are cleared and variant and slot are emptied.
                    downloader2.cancelTasks();
                    downloader2.session = new SyncOutcome();
                    downloader2.progressLogged = false;
                    downloader2.actionPending = false;
                    downloader2.variant.clear();
                    downloader2.slot.clear();
                    AppContext context2 = downloader2.service;
                    // The new ReadingSyncTask is stored as the downloader's loader, which the EXIT
                    // branch later detaches, and it reports to the downloader's tracker.
                    ReadingSyncTask readingSyncTask = new ReadingSyncTask(context2);
                    downloader2.loader = readingSyncTask;
                    readingSyncTask.asset = bookAsset;
                    readingSyncTask.listener = downloader2.tracker;
                    readingSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (reader.syncStatus == SyncAction.EXIT) {
                    if (reader.syncProgressPopup.isShowing()) {
                        reader.syncProgressPopup.dismiss();
                    }
                    BookDownloader downloader3 = BookDownloader.getInstance();
                    downloader3.tracker = null;
                    ReadingSyncTask loader = downloader3.loader;
                    if (loader != null) {
                        loader.listener = null;
                    }
                    BookDownloader downloader4 = BookDownloader.getInstance();
                    downloader4.downloadListener = null;
                    app.task.AssetSyncTask2 cloudTask = downloader4.downloadTask;
                    if (cloudTask != null) {
                        cloudTask.target = null;
                    }
                    reader.finish();
                } else {
                    int status = ReaderPopupWindow.DEFAULT_MODE;
                    // Offline otherwise, the reader stays open with syncState 4 and the
                    // no-internet icon. Kind 2 likewise passes 4 to updateSyncIcon when offline.
                    reader.syncState = 4;
                    reader.syncButton.setImageResource(R.drawable.reader_toolbar_sync_no_internet);
                }
                return;
            case 2:
                // state holds the ReaderPopupWindow, whose context is the ReaderActivity.
                // Connected shows icon code 1 and the completed title; otherwise the branch shows
                // code 4 and the no-Wi-Fi title.
                if (event.connected) {
                    int status = ReaderPopupWindow.DEFAULT_MODE;
                    ((ReaderActivity) ((ReaderPopupWindow) ((SyncToggleListener) context).state).context).updateSyncIcon(1);
                    ((ReaderPopupWindow) ((SyncToggleListener) context).state).titleText.setText(((ReaderPopupWindow) ((SyncToggleListener) context).state).context.getString(R.string.cloud_sync_completed));
                } else {
                    int status = ReaderPopupWindow.DEFAULT_MODE;
                    ((ReaderActivity) ((ReaderPopupWindow) ((SyncToggleListener) context).state).context).updateSyncIcon(4);
                    ((ReaderPopupWindow) ((SyncToggleListener) context).state).titleText.setText(((ReaderPopupWindow) ((SyncToggleListener) context).state).context.getString(R.string.cloud_sync_no_wifi));
                }
                return;
            default:
                AudioReaderActivity audioReaderActivity = (AudioReaderActivity) context;
                if (event.connected) {
                    // Without a pending seek, a recommendation task is started when none exists or
                    // the current one has adult set; one with adult false is kept and no new one
                    // starts. Each new task sets adult to true itself.
                    if (!audioReaderActivity.seekPending) {
                        BookDownloader downloader5 = BookDownloader.getInstance();
                        Asset asset2 = audioReaderActivity.asset;
                        AiRecommendTask aiRecommendTask = downloader5.body;
                        if (aiRecommendTask == null || aiRecommendTask.adult) {
                            downloader5.session = new SyncOutcome();
                            AppContext appContext2 = downloader5.service;
                            AiRecommendTask aiRecommendTask2 = new AiRecommendTask();
                            aiRecommendTask2.adult = true;
                            aiRecommendTask2.items = appContext2;
                            downloader5.body = aiRecommendTask2;
                            aiRecommendTask2.source = asset2;
                            aiRecommendTask2.result = downloader5.observer;
                            aiRecommendTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else {
                        // With a seek pending, progress is saved first, and then a ReadingSyncTask
                        // is started for the audio asset, held as audioLoader and reporting to
                        // audioTracker.
                        audioReaderActivity.saveProgress();
                        BookDownloader downloader6 = BookDownloader.getInstance();
                        Asset asset = audioReaderActivity.asset;
                        AppContext service = downloader6.service;
                        ReadingSyncTask syncTask2 = new ReadingSyncTask();
                        syncTask2.callback = service;
                        downloader6.audioLoader = syncTask2;
                        syncTask2.asset = asset;
                        syncTask2.listener = downloader6.audioTracker;
                        syncTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                } else if (audioReaderActivity.seekPending) {
                    // Offline with a seek pending, the observer and audioTracker links are cleared
                    // on the downloader and its tasks before the activity finishes. Offline
                    // without a pending seek, nothing happens.
                    BookDownloader downloader7 = BookDownloader.getInstance();
                    downloader7.observer = null;
                    AiRecommendTask aiRecommendTask3 = downloader7.body;
                    if (aiRecommendTask3 != null) {
                        aiRecommendTask3.result = null;
                    }
                    BookDownloader downloader8 = BookDownloader.getInstance();
                    downloader8.audioTracker = null;
                    ReadingSyncTask readingSyncTask4 = downloader8.audioLoader;
                    if (readingSyncTask4 != null) {
                        readingSyncTask4.listener = null;
                    }
                    audioReaderActivity.finish();
                }
                return;
        }
    }
}
