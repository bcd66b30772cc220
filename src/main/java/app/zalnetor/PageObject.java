/*
 * Routes the completion of many background tasks and dialog actions to a matching UI step. Each
 * instance holds an integer kind plus two untyped slots, target and payload, and onComplete
 * switches on kind, casts the slots to the types that branch expects and acts on them. Several
 * constructors fix both the kind and which slot holds what, often wrapping an activity in a
 * WeakReference so the listener does not keep it reachable; the three-argument constructor accepts
 * any kind. onTaskFinished forwards to onComplete, so one object can sit in either listener list.
 * Some branches create further PageObjects or dispatch callbacks with new kind codes, chaining one
 * completion into the next.
 */
package app.zalnetor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.vo.AssetMessageVO;
import com.ralrelix.vo.ReservationVO;

import jaltetix.com.einkbox.R;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.asset.task.AsyncCallback;
import app.asset.task.TaskListener;
import app.asset.task.AssetActionTask;
import app.asset.task.AssetAsyncTask;
import app.asset.task.AssetDownloadTask;
import app.asset.task.AssetSyncTask;
import app.melbera.BatchClickListener;
import app.galsavo.ZalneTorBaseActivity;
import app.assettags.AssetDialogFragment;
import app.assettags.LoginDialogFragment;
import app.assettags.LoginTask2;
import app.assettags.UrlLoaderRunnable;
import app.assetupdate.AssetUpdateTask;
import app.assetupdate.StoreActionTask;
import app.callback.DispatchCallback;
import app.media.util.DispatchRunnable;
import app.decode.StringDecoder;
import app.fetch.ListTask;
import app.net.LoadCallback;
import app.net.LoadTask;
import app.reading.LoginPopupAction;
import app.reading.PageRecordCallback;
import app.reading.PersonalFragment;
import app.reading.PersonalWebPage;
import app.reading.StoreAssetPopup;
import app.server.SubscribeClickListener;
import app.server.WebPageDialogFragment;
import app.storage.AssetStore;
import app.sync.DeviceRemovalTask;
import app.sync.ResponseParseTask;
import app.task.ArchiveTask;
import app.task.AssetSyncTask2;
import app.task.CallbackTask;
import app.task.DataTask;
import app.text.StringUtils;
import app.ui.listeners.DispatchingClickListener;

/**
 * An instance is registered as a listener on one task; the kind read in onComplete must match the
 * slot types set at construction, or the casts there throw ClassCastException.
 */
public final class PageObject  implements AsyncCallback, TaskListener {
    /**
     * Selects the branch of onComplete; being final, a listener keeps one behavior for its whole
     * life.
     */
    public final int kind;
    /**
     * Slot whose content depends on kind: an activity or its WeakReference, a dialog, a listener,
     * a task or a key string; branches that read a WeakReference here return early once it is
     * cleared.
     */
    public Object target;
    /**
     * Second slot, usually the finished task whose result fields are read, but for kinds 5, 22, 24
     * and 25 a WeakReference to the activity.
     */
    public Object payload;

    public PageObject(
            AssetDownloadTask task,
            ZalneTorBaseActivity activity) {
        // Kind 23 puts the download task in payload and the weakly held activity in target; kind
        // 25 below stores the same pair the other way round, and the argument order alone picks
        // which.
        kind = 23;
        payload = task;
        target = new WeakReference<>(activity);
    }

    public PageObject(
            ZalneTorBaseActivity activity,
             AssetDownloadTask task)
    {
        // Slots are swapped compared with kind 23, and case 25 reads the activity reference from
        // payload and the task from target.
        kind = 25;
        payload = new WeakReference<>(activity);
        target = task;
    }

    public PageObject(
            ZalneTorBase box,
            AssetActionTask action)
    {
        // Kind 7 removes the action's asset from the in-memory list after a successful response;
        // case 7 reads the action's response and asset.
        kind = 7;
        payload = action;
        target = new WeakReference<>(box);
    }

    public PageObject(
            ZalneTorBase activity,
             Asset asset) {
        // Kind 4 opens the given asset from the menu if the activity is still reachable; a null
        // asset is tolerated.
        kind = 4;
        payload = asset;
        target = new WeakReference<>(activity);
    }

    public PageObject(
            AssetActionTask action,
             ZalneTorBase box)
    {
        // Kind 6 shares the slot layout of kind 7 but, on a successful response, triggers a full
        // performSync instead of an in-place removal.
        kind = 6;
        payload = action;
        target = new WeakReference<>(box);
    }

    public PageObject(
            ZalneTorBaseActivity activity,
            AssetAsyncTask  task)
    {
        // Kind 24 keeps the reservation task in target and the weakly held activity in payload.
        kind = 24;
        payload = new WeakReference<>(activity);
        target = task;
    }

    public PageObject(
            CallbackTask result,
             Context context)
    {
        // Kind 8 holds the context strongly, not through a WeakReference; case 8 casts it to
        // PelteToActivity, so only that activity type may be passed.
        kind = 8;
        this.payload = result;
        target = context;
    }

    public PageObject(
            ZalneTorBase activity,
             String syncKey)
    {
        // Kind 5 is created in case 12 for every sync task it starts; the key identifies which
        // entry of syncItems to drop when that task ends.
        kind = 5;
        payload = new WeakReference<ZalneTorBase>(activity);
        target = syncKey;
    }

    public PageObject(
            PelteToActivity activity,
            ResponseParseTask task,
            boolean flag)
    {
        // Kind 9 shows an asset dialog for the parsed response, with the activity held strongly in
        // target.
        kind = 9;
        target = activity;
        payload = task;
    }

    /**
     * General form for every kind without a dedicated constructor, including 0 to 3 and 10 to 21;
     * nothing ties the kind to the slot types, so a mismatch surfaces only as a ClassCastException
     * in onComplete, and a kind above 25 or below 0 lands in the default branch.
     */
    public PageObject(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public PageObject() {
        // Kind 22 starts with both slots null; case 22 reads payload as a WeakReference and target
        // as a task, so both must be assigned before onComplete runs or it throws
        // NullPointerException.
        kind = 22;
    }

    /** A library's AssetSyncTask tells its listeners as TaskListeners. */
    @Override
    public final void onTaskFinished() {
        // Forwarding lets one instance serve as either an AsyncCallback or a TaskListener with the
        // same dispatch.
        onComplete();
    }

    @Override
    public final void onComplete() {
        // Each case casts target and payload according to the layout its constructor set up; a
        // return inside a case only skips the rest of that case, since nothing follows the switch.
        switch (kind) {
            case 0: {
                CallbackTask result = (CallbackTask) payload;
                AccountDialogClickListener thiz = (AccountDialogClickListener) target;
                // Without a connection the login step is skipped and only a network error toast is
                // shown.
                if (!result.connected) {
                    thiz.activity.showToastResource(R.string.network_error);
                    return;
                }

                ZalneTorBase.loginEvernote(thiz.activity);
                break;
            }
            case 1: {
                AssetDownloadTask task = (AssetDownloadTask) payload;
                // The host is reached through two listener layers: target is a
                // DispatchingClickListener whose own target is the menu listener.
                ZalneTorBase.updateMultiFormatState(((ZalneTorMenuClickListener) ((DispatchingClickListener) target).target).host, task.asset);
                break;
            }
            case 2: {
                AssetSyncTask2 task = (AssetSyncTask2) payload;
                Subject subject = (Subject) task.asset;
                // A null asset skips the selection; the cast to Subject itself accepts null.
                if (subject != null) {
                    ((AssetMenuClickListener) target).activity.onSubscriptionSelected(subject, null);
                }
                break;
            }
            case 3: {
                ArchiveTask task = (ArchiveTask) payload;
                // Only a successful archive triggers a sync and dismisses the owner; on failure
                // the owner stays open.
                if (task.success) {
                    BatchClickListener thiz = (BatchClickListener) target;
                    ((ZalneTorBase) thiz.owner.getActivity()).onClickSyncBtn(null);
                    thiz.owner.dismiss();
                }
                break;
            }
            case 4: {
                WeakReference<ZalneTorBase> ref = (WeakReference<ZalneTorBase>) target;
                ZalneTorBase box = ref.get();
                // A cleared reference means the activity was collected, so the menu action is
                // dropped.
                if (box == null) {
                    return;
                }
                Asset asset = (Asset) payload;
                if (asset != null) {
                    ZalneTorBase.openAssetFromMenu(box, asset);
                }
                break;
            }
            case 5: {
                WeakReference<ZalneTorBase> ref = (WeakReference<ZalneTorBase>) payload;
                ZalneTorBase box = ref.get();
                // Also stops when the activity is finishing or flagged destroyed, so no UI work
                // runs on a screen that is going away.
                if (box == null || box.isFinishing() || box.destroyed) {
                    return;
                }
                ArrayList<AssetSyncTask> tasks = box.syncItems;
                if (tasks != null && !tasks.isEmpty()) {
                    // performSync runs on each completion while tasks remain, then the entry whose
                    // userKey equals the key stored at construction is removed; the break right
                    // after remove keeps the for-each from continuing over the changed list, which
                    // would throw ConcurrentModificationException.
                    box.performSync();
                    for (AssetSyncTask t : tasks) {
                        if (((String) target).equals(t.userKey)) {
                            tasks.remove(t);
                            break;
                        }
                    }
                }
                // Once the last tracked task is gone, the global download flag is cleared and the
                // done and start hooks fire in that order; e.g. if case 12 started two tasks, the
                // first completion leaves one entry and skips this block, the second empties the
                // list and runs it.
                if (tasks != null && tasks.isEmpty()) {
                    AppConfig.downloadRunning.set(false);
                    box.onSyncDone();
                    box.onSyncStart();
                }
                break;
            }
            case 6: {
                WeakReference<ZalneTorBase> thizRef = (WeakReference<ZalneTorBase>) target;
                if (thizRef.get() == null) {
                    return;
                }
                AssetActionTask t = (AssetActionTask) payload;
                AssetMessageVO response = t.response;
                // A missing response or any code other than HTTP 200 leaves the screen unchanged.
                if (response == null || response.getResponseCode() != 200) {
                    return;
                }
                thizRef.get().performSync();
                break;
            }
            case 7: {
                WeakReference<ZalneTorBase> thizRef = (WeakReference<ZalneTorBase>) target;
                if (thizRef.get() == null) {
                    return;
                }
                AssetActionTask t = (AssetActionTask) payload;
                AssetMessageVO response = t.response;
                if (response == null || response.getResponseCode() != 200) {
                    return;
                }

                ZalneTorBase thiz = thizRef.get();

                AssetBase a = t.asset;

                thiz.currentList.size();

                // Matches are collected first and removed afterwards, since removing while
                // iterating all would throw ConcurrentModificationException; an asset matches only
                // when vendor, uuid and user id are all equal, and every match is dropped, not
                // just the first.
                ArrayList<AssetBase> removed = new ArrayList<>();
                ArrayList<AssetBase> all = thiz.mainAssets;
                for (AssetBase assetBase : all) {
                    if (a.getVendor().equals(assetBase.getVendor())
                            && a.getUuid().equals(assetBase.getUuid())
                            && a.getUserId().equals(assetBase.getUserId())) {
                        removed.add(assetBase);
                    }
                }

                all.removeAll(removed);

                // Serial ids are recomputed from the trimmed list and applied before
                // currentSerialIds is pointed at that same list object and the display is
                // refreshed.
                thiz.lendSerialIds = ZalneTorBase.collectSerialIds(all);

                thiz.applyAssetList(all);

                thiz.currentSerialIds = thiz.lendSerialIds;

                thiz.refreshDisplayList();

                break;
            }
            case 8: {
                int seed = StringDecoder.seed();
                StringDecoder.decode(2891, 5 * seed % seed == 0 ? "" : StringDecoder.decode(38, ""));
                int seed1 = StringDecoder.seed();
                StringDecoder.decode(44, 2 * seed1 % seed1 == 0 ? "" : b_2.t(43, ""));
                // Clears the focus and auto-refresh flags, then passes the connection result on to
                // setLoading.
                boolean connected = ((CallbackTask) payload).connected;
                PelteToActivity activity = (PelteToActivity) (Context) target;
                activity.isFocused = false;
                activity.hasAutoRefreshed = false;
                activity.setLoading(connected);
                break;
            }
            case 9: {
                PelteToActivity activity = (PelteToActivity) target;
                ResponseParseTask t = (ResponseParseTask) payload;
                String url = t.buildQueryString();
                // A null query string means there is nothing to show, so no transaction is
                // started.
                if (url == null) {
                    return;
                }

                android.app.FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
                int seed = StringDecoder.seed();
                android.app.Fragment prev = activity.getFragmentManager().findFragmentByTag(StringDecoder.decode(-15,
                        3 * seed % seed != 0 ? StringDecoder.decode(73, "") : ""));
                // Any fragment already found under the looked-up tag is removed in the same
                // transaction before the new dialog is added.
                if (prev != null) {
                    ft.remove(prev);
                }

                // Adding to the back stack lets the back button undo the whole transaction,
                // restoring a removed fragment.
                ft.addToBackStack(null);

                // Create and show the dialog.
                AssetDialogFragment newFragment = new AssetDialogFragment();
                // The asset id is the task's numeric code as text, e.g. 42 becomes "42".
                newFragment.assetId = String.valueOf(t.code);
                newFragment.url = t.buildQueryString();

                activity.contentLayout.getWidth();
                activity.contentLayout.getHeight();

                // Add the fragment to the activity, pushing this transaction
                // on to the back stack.
                int seed1 = StringDecoder.seed();
                ft.add(newFragment, StringDecoder.decode(4,
                        seed1 * 4 % seed1 != 0 ? b_2.t(25, "") : ""));

                // Committing is skipped while the activity is finishing, and the built transaction
                // is then simply dropped.
                if (activity.isFinishing()) {
                    break;
                }
                ft.commit();
                break;
            }
            case 10: {
                AssetUpdateTask task = (AssetUpdateTask) payload;

                PelteToActivity activity = (PelteToActivity) target;
                // Each of the three refreshes is guarded by its own task flag and by its view
                // existing and having loaded, so any combination of them can run in one pass.
                if (task.installed) {
                    if (activity.storeView != null && activity.storeView.hasLoadedUrl) {
                        int seed = StringDecoder.seed();
                        StringDecoder.decode(765, seed * 5 % seed != 0 ? b_2.t(72, "") : "");
                        int seed1 = StringDecoder.seed();
                        StringDecoder.decode(56, seed1 * 2 % seed1 != 0 ? b_2.t(110, "") : "");
                        activity.storeView.loadStorePage();
                        if (activity.shelfView != null) {
                            activity.shelfView.refresh();
                        }
                    }
                }

                if (task.restartRequired) {
                    if (activity.personalView != null && activity.personalView.pageLoaded) {
                        int seed = StringDecoder.seed();
                        StringDecoder.decode(3, 2 * seed % seed == 0 ? "" : StringDecoder.decode(120, ""));
                        int seed1 = StringDecoder.seed();
                        StringDecoder.decode(99, seed1 * 5 % seed1 == 0 ? "" : StringDecoder.decode(79, ""));
                        activity.personalView.reloadPage();
                    }
                }

                if (task.pending && activity.searchView2 != null) {
                    int seed = StringDecoder.seed();
                    StringDecoder.decode(1395, seed * 5 % seed == 0 ? "" : StringDecoder.decode(75, ""));
                    int seed1 = StringDecoder.seed();
                    StringDecoder.decode(11, 5 * seed1 % seed1 != 0 ? b_2.t(105, "") : "");
                    activity.searchView2.refreshSearch();
                }

                // The loading flag is reset on every path through this case, whichever refreshes
                // ran.
                activity.loadingFlag.set(false);
                break;
            }
            case 11: {
                LoginDialogFragment dialog = (LoginDialogFragment) target;
                LoginTask2 task = dialog.loginTask;
                LoginResult result = task.loginResult;
                int who = task.loginState;

                String message = "";
                // Without a result the message starts as the empty string and may be replaced by
                // the error checks below.
                if (result != null) {
                    message = result.getUserMessage();
                }

                // Nothing is done once the dialog was dismissed or detached, since getActivity and
                // getString below need an attached fragment.
                if (!dialog.dismissed && dialog.getActivity() != null ) {


                    // HTTP 200 means the login succeeded and the book account is registered
                    // locally.
                    if (result != null && 200 == result.getResponseCode()) {

                        BookEntry bookEntry = (BookEntry) payload;
                        String isbn = bookEntry.bookKey;
                        String bookPath = bookEntry.bookPath;
                        AppConfig.debugMode = true;

                        AssetStore store = new AssetStore(10);
                        AccountInfo accountInfo = new AccountInfo();

                        // serialId and account both take the dialog's serial id, and the token
                        // reuses the user id.
                        accountInfo.serialId = accountInfo.account = dialog.serialId;
                        String userId = accountInfo.userId = dialog.userId;
                        accountInfo.bookKey = isbn;
                        accountInfo.token = userId;

                        accountInfo.password = "";

                        accountInfo.bookPath = bookPath;
                        accountInfo.pinCode = dialog.pinCode;

                        // The record id joins the book key with the lower-cased serial id, e.g.
                        // key "B7" and serial "AX9" give "B7ax9".
                        accountInfo.id = StringUtils.builderOf(isbn, "").append(dialog.serialId.toLowerCase()).toString();
                        PlaybackTimeline.getInstance()
                                .addBook(dialog.account, accountInfo);


                        // Inserts when no record exists yet for this serial id and book key,
                        // otherwise updates it, so a repeated login rewrites the existing record
                        // instead of adding another.
                        if (store.findFormat(accountInfo.serialId, accountInfo.bookKey) == null) {
                            store.insertFileRecord(accountInfo);
                        } else {
                            store.updateRecord(accountInfo);
                        }


                        // A null server message falls back to the registered text; an empty one is
                        // kept as it is.
                        if (message == null) {
                            message = dialog.getActivity().getString(R.string.account_registered);
                        }

                    } else if (result != null) {
                        // A failed response with no usable text falls back to the generic failure
                        // string.
                        if (message == null || message.length() == 0) {
                            message = dialog.getActivity().getString(R.string.login_failed);
                        }
                    } else {
                        // Error in task
                        String error = dialog.loginTask.errorMessage;
                        // The error checks run in order and the first match wins: handled stops
                        // the later checks once one has set the message.
                        boolean handled = false;

                        if (error != null) {
                            int seed = b_2.s();
                            if (error.contains(b_2.t(149, seed * 5 % seed == 0 ? "" : b_2.t(123, "")))) {
                                message = dialog.getString(R.string.account_duplicate);
                                handled = true;
                            } else {
                                int seed1 = b_2.s();
                                if (b_2.t(20, seed1 * 3 % seed1 == 0 ? "" : b_2.t(107, "")).equals(error)) {
                                    message = dialog.getString(R.string.account_duplicate);
                                    handled = true;
                                }
                            }
                        }

                        if (!handled && error != null) {
                            int seed = b_2.s();
                            if (error.contains(b_2.t(60, 5 * seed % seed != 0 ? StringDecoder.decode(96, "") : ""))) {
                                message = dialog.getString(R.string.wrong_pin);
                                handled = true;
                            }
                        }

                        if (!handled && error != null) {
                            int seed = b_2.s();
                            if (error.contains(b_2.t(969, 3 * seed % seed == 0 ? "" : StringDecoder.decode(54, "")))) {
                                message = dialog.getString(2131821639);
                            }
                        }
                    }

                    // A nonzero loginState schedules UrlLoaderRunnable half a second later on the
                    // current thread's looper.
                    if (who != 0) {
                        Handler handle = new Handler();
                        handle.postDelayed(new UrlLoaderRunnable(dialog, 1), 500);
                    }
                }

                break;
            }
            case 12: {
                CallbackTask result = (CallbackTask) payload;
                ZalneTorBaseActivity thiz = (ZalneTorBaseActivity) target;

                // Without a connection the sync ends at once: error toast, done hook and the
                // global download flag cleared, matching the end of case 5.
                if (!result.connected) {
                    thiz.showToastResource(com.ralrelix.assetboxbasic.R.string.network_error);
                    thiz.onSyncDone();
                    AppConfig.downloadRunning.set(false);
                    return;
                }

                PlaybackTimeline tl = PlaybackTimeline.getInstance();
                tl.loadBooks();
                ArrayList<BookEntry> entries = tl.entries;
                // One AssetSyncTask is started per stored book on the shared thread pool, so they
                // run in parallel; each carries the current subscription ids and a kind 5 listener
                // keyed by book key plus serial id, e.g. "B7" and "AX9" give "B7AX9".
                for (BookEntry book : entries) {
                    AssetSyncTask task = new AssetSyncTask(thiz, book.bookKey);
                    task.showErrors = false;
                    ZalneTorBase box = (ZalneTorBase) thiz;
                    ArrayList ids = new ArrayList<>();
                    for (AssetBase asset : (ArrayList<AssetBase>) box.subscriptionList) {
                        ids.add(asset.getId());
                    }
                    task.subjectIds = ids;
                    String syncKey = book.bookKey + "" + book.bookSession.serialId;
                    PageObject listener = new PageObject(box, syncKey);
                    task.listeners.add(listener);
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    // The task is tracked in syncItems after it starts, and case 5 removes it
                    // again when it finishes.
                    thiz.syncItems.add(task);
                }
                break;
            }
            case 13: {
                DataTask d = (DataTask) payload;
                String bookKey = (String) d.target;
                // The book key and entrance data go into static fields of PelteToActivity, so they
                // outlive this popup and stay visible to any later reader.
                PelteToActivity.pendingKey = bookKey;
                PelteToActivity.entrancesData = (AllEntrancesData) d.result;
                StoreAssetPopup popup = (StoreAssetPopup) target;
                // Both page loads happen while holding the popup's monitor, so they cannot
                // interleave with other code synchronizing on the same popup.
                synchronized (popup) {
                    int seed = b_2.s();
                    popup.webView.loadUrl(b_2.t(3, seed * 3 % seed != 0 ? StringDecoder.decode(51, "") : ""));
                    StringBuilder url = new StringBuilder();
                    int seed1 = b_2.s();
                    url.append(b_2.t(16, 3 * seed1 % seed1 == 0 ? "" : b_2.t(20, "")))
                            .append(PelteToActivity.pendingKey);
                    int seed2 = b_2.s();
                    popup.webView.loadUrl(url.append(b_2.t(132, 2 * seed2 % seed2 == 0 ? "" : b_2.t(116, ""))).toString());
                    int seed3 = b_2.s();
                    b_2.t(103, 5 * seed3 % seed3 != 0 ? b_2.t(26, "") : "");
                }
                break;
            }
            case 14: {
                WeakReference<PelteToActivity> activity = ((StoreAssetPopup) target).activityRef;
                // The follow-up work runs on the UI thread through a DispatchRunnable with code
                // 26.
                activity.get().runOnUiThread(new DispatchRunnable(this, 26));
                break;
            }
            case 15: {
                CallbackTask result = (CallbackTask) payload;
                // Only the offline path does anything: a non-cancelable alert with the timeout
                // message, whose button is handled by DialogClickHandler with code 2.
                if (!result.connected) {
                    StoreActionTask task = (StoreActionTask) target;
                    PelteToActivity activity = (PelteToActivity) ((PersonalWebPage) task.context).activityRef.get();
                    String message = ((PelteToActivity) ((PersonalWebPage) task.context).activityRef.get()).getString(R.string.login_timeout);
                    new AlertDialog.Builder(activity)
                            .setCancelable(false)
                            .setMessage(message)
                            .setPositiveButton(2131820925, new DialogClickHandler(2))
                            .show();
                }
                break;
            }
            case 16: {
                DeviceRemovalTask t = (DeviceRemovalTask) payload;
                PersonalWebPage thiz = (PersonalWebPage) target;
                // On success the page syncs with the remote side, otherwise a short toast is
                // shown; in both cases LoginPopupAction with code 4 runs next on the UI thread.
                if (t.removed) {
                    thiz.syncRemote();
                } else {
                    int seed = StringDecoder.seed();
                    Toast.makeText((Context) thiz.activityRef.get(),
                            StringDecoder.decode(3025, 5 * seed % seed != 0 ? b_2.t(62, "") : ""),
                            Toast.LENGTH_SHORT).show();
                }
                thiz.activityRef.get().runOnUiThread(new LoginPopupAction(thiz, 4));
                break;
            }
            case 17: {
                DeviceRemovalTask t = (DeviceRemovalTask) payload;
                PersonalWebPage thiz = (PersonalWebPage) target;
                // Same flow as case 16, differing only in the toast text.
                if (t.removed) {
                    thiz.syncRemote();
                } else {
                    int seed = StringDecoder.seed();
                    Toast.makeText((Context) thiz.activityRef.get(),
                            StringDecoder.decode(-109, 2 * seed % seed != 0 ? b_2.t(86, "") : ""),
                            Toast.LENGTH_SHORT).show();
                }
                thiz.activityRef.get().runOnUiThread(new LoginPopupAction(thiz, 4));
                break;
            }
            case 18: {
                ((LoginPopupAction) target).page.showDialogFragment((AssetAsyncTask) payload);
                break;
            }
            case 19: {
                CallbackTask result = (CallbackTask) payload;
                PersonalWebPage thiz = (PersonalWebPage) target;

                // Offline, an alert reports the timeout and reading totals are reported before
                // returning; online, a LoadTask starts and reports back through a DispatchCallback
                // with code 28.
                if (!result.connected) {
                    if (!result.connected) {
                        new AlertDialog.Builder((Context) thiz.activityRef.get())
                                .setMessage(((PelteToActivity) thiz.activityRef.get()).getString(R.string.login_timeout))
                                .setPositiveButton(2131820925, null)
                                .show();
                    }
                    thiz.reportReadingTotals();
                    return;
                }

                LoadTask loadTask = new LoadTask((Context) thiz.activityRef.get(), null);
                loadTask.start(new DispatchCallback(this, 28));
                break;
            }
            case 20: {
                ((PersonalWebPage) target).showDialogFragment((AssetAsyncTask) payload);
                break;
            }
            case 21: {
                CallbackTask result = (CallbackTask) payload;
                PersonalFragment thiz = (PersonalFragment) target;
                // Offline, the fragment resolves two keys and applies the second as the value for
                // the first; online, it gathers sync keys for the stored books and lists them.
                if (!result.connected) {
                    int seed = StringDecoder.seed();
                    int first = PersonalFragment.resolveKey(thiz,
                            StringDecoder.decode(5, 3 * seed % seed == 0 ? "" : StringDecoder.decode(12, "")));
                    int seed1 = StringDecoder.seed();
                    PersonalFragment.applyValue(thiz, first,
                            PersonalFragment.resolveKey(thiz,
                                    StringDecoder.decode(54, 2 * seed1 % seed1 != 0 ? StringDecoder.decode(14, "") : "")));
                } else {
                    Activity activity = thiz.getActivity();
                    PageRecordCallback callback = new PageRecordCallback(thiz);
                    ArrayList<String> ids = new ArrayList<>();
                    PlaybackTimeline tl = PlaybackTimeline.getInstance();
                    tl.loadBooks();
                    ArrayList<BookEntry> entries = tl.entries;
                    for (int i = 0; i < entries.size(); i++) {
                        BookEntry book = entries.get(i);
                        AccountInfo session = book.bookSession;
                        // Books without a session or with an empty serial id are skipped, so their
                        // keys never reach ListTask.
                        if (session != null && !TextUtils.isEmpty(session.serialId)) {
                            String syncKey = book.bookKey + "" + session.serialId;
                            ids.add(syncKey);
                        }
                    }
                    ids.toString();
                    // With no keys the callback is called directly with null, so the page still
                    // gets a result without starting a task.
                    if (!ids.isEmpty()) {
                        ListTask task = new ListTask(activity, ids);
                        LoadCallback callback2 = new LoadCallback(callback, task);
                        task.listeners.add(callback2);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    } else {
                        callback.onResult(null);
                    }
                }
                break;
            }
            case 22: {
                WeakReference<PelteToActivity> activityRef = (WeakReference<PelteToActivity>) payload;
                // Stops if the activity was collected; a task without data ends the case just
                // below.
                if (activityRef.get() == null) {
                    return;
                }
                PelteToActivity thiz = activityRef.get();
                AssetSyncTask2 task = (AssetSyncTask2) target;
                String data = (String) task.data;

                if (data == null) {
                    break;
                }

                android.app.FragmentTransaction ft = thiz.getFragmentManager().beginTransaction();
                int seed = b_2.s();
                android.app.Fragment prev = thiz.getFragmentManager().findFragmentByTag(b_2.t(-98,
                        5 * seed % seed != 0 ? b_2.t(79, "") : ""));
                if (prev != null) {
                    ft.remove(prev);
                }


                ft.addToBackStack(null);

                // Create and show the dialog.
                AssetDialogFragment newFragment = new AssetDialogFragment();
                // The task's asset slot carries the id and its data slot the URL, both as strings.
                newFragment.assetId = (String) task.asset;
                newFragment.url = (String) task.data;

                thiz.contentLayout.getWidth();
                thiz.contentLayout.getHeight();

                // Add the fragment to the activity, pushing this transaction
                // on to the back stack.
                int seed1 = b_2.s();
                ft.add(newFragment, b_2.t(59, 3 * seed1 % seed1 == 0 ? "" : b_2.t(48, "")));

                // As in case 9, nothing is committed while the activity is finishing.
                if (thiz.isFinishing()) {
                    break;
                }
                ft.commit();
                break;
            }
            case 23: {
                WeakReference<ZalneTorBaseActivity> thizRef = (WeakReference<ZalneTorBaseActivity>) target;
                ZalneTorBaseActivity thiz = thizRef.get();
                if (thiz == null) {
                    return;
                }
                AssetDownloadTask t = (AssetDownloadTask) payload;

                // Only the downloaded asset is refreshed, and only while the activity is still
                // reachable.
                thiz.refreshAsset(t.asset);
                break;
            }
            case 24: {
                AssetAsyncTask task = (AssetAsyncTask) target;
                ReservationVO result = (ReservationVO) task.result;
                // A null reservation result triggers no sync.
                if (result != null) {
                    WeakReference<ZalneTorBaseActivity> activity = (WeakReference<ZalneTorBaseActivity>) payload;
                    if (activity.get() == null) {
                        return;
                    }
                    activity.get().performSync();
                }
                break;
            }
            case 25: {
                WeakReference<ZalneTorBaseActivity> thizRef = (WeakReference<ZalneTorBaseActivity>) payload;
                ZalneTorBaseActivity thiz = thizRef.get();
                if (thiz == null) {
                    return;
                }
                AssetDownloadTask t = (AssetDownloadTask) target;

                // Same effect as case 23, reading the slots in swapped order.
                thiz.refreshAsset(t.asset);
                break;
            }
            // Reached for every kind outside 0 to 25; payload must be an AssetAsyncTask and target
            // a SubscribeClickListener.
            default: {
                AssetAsyncTask task = (AssetAsyncTask) payload;
                String encodedUrl = null;
                // The URL is built only when the task's target string is non-empty; otherwise
                // encodedUrl stays null and the dialog opens without a URL.
                if (!TextUtils.isEmpty((String) task.target)) {
                    try {
                        StringBuilder builder = new StringBuilder();
                        int seed = StringDecoder.seed();
                        builder.append(StringDecoder.decode(123, seed * 2 % seed == 0 ? "" : StringDecoder.decode(54, "")));
                        String source = (String) task.target;
                        int seed1 = StringDecoder.seed();
                        // The encoded text drops its first 48 characters; any exception here,
                        // including an encoded string shorter than 48 characters, is caught and
                        // leaves encodedUrl null.
                        encodedUrl = builder.append(
                                URLEncoder.encode(source,
                                        StringDecoder.decode(-67, 2 * seed1 % seed1 == 0 ? "" : StringDecoder.decode(15, ""))).
                                        substring(48)).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        encodedUrl = null;
                    }
                }

                SubscribeClickListener listener = (SubscribeClickListener) target;
                android.app.FragmentTransaction ft = listener.dialog.getActivity().getFragmentManager().beginTransaction();
                int seed = StringDecoder.seed();
                Fragment prev = listener.dialog.getActivity().getFragmentManager().findFragmentByTag(StringDecoder.decode(5,
                        4 * seed % seed != 0 ? StringDecoder.decode(123, "") : ""));
                if (prev != null) {
                    ft.remove(prev);
                }


                ft.addToBackStack(null);

                // Create and show the dialog.
                WebPageDialogFragment dialog = new WebPageDialogFragment(0);
                dialog.url = encodedUrl;
                int seed1 = StringDecoder.seed();
                ft.add(dialog, StringDecoder.decode(-77, 5 * seed1 % seed1 != 0 ? b_2.t(84, "") : ""));

                // The transaction commits only while the host activity is not finishing, but the
                // calling dialog is dismissed either way.
                if (!listener.dialog.getActivity().isFinishing()) {
                    ft.commit();
                }
                listener.dialog.dismiss();
            }
        }

    }
}
