/*
 * Runs the main screen of a reading app on top of ZalneTorBase. It starts background tasks for
 * book, asset and store sync, and relays account and asset changes to the store, shelf, search and
 * personal web controllers by posting runnables through each controller's own activity reference.
 * It opens the reader activity that fits each asset kind, parses deep links, and drives a box list
 * from D-pad and volume keys. Flags such as storeStarted, hasPendingRefresh, isLoading, isResumed
 * and loadingFlag link calls that arrive at different times: one method sets a flag and a later
 * callback reads it. onCreate has to finish its setup before setLoading and the tab handlers do
 * useful work.
 */
package com.ralrelix.ralrelix3;

import crypto.AppContext;

import app.zalnetor.PageObject;
import app.zalnetor.AiSearchController;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.ZalneTorTask;
import app.zalnetor.BoxTaskCallback;
import app.zalnetor.DialogDismissListener;

import app.imageloader.AssetWebDialog;

import app.async.TaskRunnable;

import app.http.request.QuavaLixStore;

import app.ui.listeners.DispatchingClickListener;

import completion.FixedBuffer;

import deeplink.DeepLinkState;

import app.dispatch2.TypedDelegate;

import dialog.DialogClickListener;

import app.dispatch.MultiTypeCallback;

import app.util.DownloadManager;

import app.auth.FidoRegistrationHelper;

import importing.ImportManager;

import app.zalnetor.listener.LoadListener;




import app.reading.JsonPostTask;
import app.reading.LoginPopup;
import app.reading.PageLoadTask;
import app.reading.PersonalWebPage;
import app.reading.StoreAssetPopup;


import app.reader.epubui.PopupDismissListener;

import app.resource.DrawerHolder;
import app.resource.WebActionTask;
import app.resource.WebJsonTask;

import app.storage.AssetStore;
import app.storage.DatabaseHelper;

import app.assetupdate.AssetUpdateTask;
import app.assetupdate.BooleanSuccessListener;
import app.assetupdate.DialogTouchListener;
import app.assetupdate.EventReceiver;
import app.assetupdate.RateAppDialogListener;
import app.assetupdate.StoreActionTask;
import app.assetupdate.StoreLoadCallback;
import app.assetupdate.StoreStartupTask;
import app.assetupdate.StoreTaskCallback;

import app.server.StoreWebController;
import storeweb.WebControllerRunnable;

import textbuild.DecodedBuilder;

import strings.StringDecoder;

import app.sync.BookSyncTask;
import app.sync.DeviceRemovalTask;

import app.task.AssetSyncTask;
import app.task.CallbackTask;
import app.task.DataTask;
import app.task.FileMoveTask;
import tasks.ImportTask;

import text.StringUtils;

import topic.TopicEncoder;
import topic.TopicHasher;

import analytics.StreamUtil;



import webdialog.DialogHost;
import webdialog.DialogPage;
import app.assettags.WebDialogFragment;

import app.server.Compressor;
import app.server.ActionRunnable;
import app.pelteto.ZalneTorWebController;
import app.server.SubscriptionDialogFragment;
import app.server.WebRunnable;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.sqlite.database.sqlite.SQLiteDatabase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.m;

import com.brivolor.dxauth.u.Fido2RPImpl;
import com.google.android.gms.fido.Fido;
import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.b_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ralrelix.Collect;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.SourceType;
import com.ralrelix.domain.subscription.Subject;
import com.ralrelix.ralrelix3.ad.AdDeviceObj;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.personal.data.LoginCallbackDataObj;
import com.jaltetix.cert.manager.HostData;

public class PelteToActivity extends ZalneTorBase {
    public static AllEntrancesData entrancesData;
    public static String pendingKey;
    /**
     * Holds the last Configuration.navigation value. onConfigurationChanged compares it with the
     * new value to tell when D-pad navigation goes away.
     */
    public int navigationMode;
    /**
     * Once this is non-null, showPopupFragment and onSelectFolder return without doing anything.
     * Neither method clears it, so only one asset dialog is built through them.
     */
    public AssetWebDialog dialogFragment2;
    public PersonalWebPage personalView;
    public DrawerHolder shelfView;
    public ZalneTorWebController storeView;
    public LoginPopup entrancePopup;
    public StoreAssetPopup infoPopup;
    public AlertDialog alertDialog;
    public DialogHost dialogHost;
    public FidoRegistrationHelper fido2Helper;
    public DialogPage dialogPage;
    public StoreWebController searchView2;
    public BookSyncTask loadTask2;
    public WebView webView;
    public RelativeLayout loadingLayout;
    public EventReceiver receiver;
    public final Gson gson2 = new Gson();
    /**
     * Written only by setLoading. The shop and back-to-store tab handlers read it with isResumed
     * to decide whether to show noNetworkLayout.
     */
    public boolean isLoading = false;
    public boolean refreshRequested = false;
    /**
     * Becomes true the first time setLoading(true) finds storeView set. From then on,
     * refreshContent may reload the store page.
     */
    public boolean storeStarted = false;
    /**
     * Set to true in onResume. The tab handlers only show the no-network layout once this is true.
     */
    public boolean isResumed = false;
    /**
     * Set by logoutVendor. The next onClickTabBoxBtn consumes it and clears it before calling
     * performSync.
     */
    public boolean hasPendingRefresh = false;
    /**
     * Created together with the activity. setLoading uses it to post StoreStartupTask steps with
     * delays.
     */
    public final Handler handler = new Handler();
    /**
     * startAssetSync uses compareAndSet on this flag, so an AssetUpdateTask starts only when the
     * flag moves from false to true. Nothing in this class sets it back.
     */
    public final AtomicBoolean loadingFlag = new AtomicBoolean(false);
    public boolean autoLoad = true;
    /**
     * Set first thing in onDestroy, so any callback that checks it after that point sees the
     * activity as torn down.
     */
    public boolean isDestroyed;
    public View contentLayout;
    /**
     * onClickTabBoxBtn clicks this view on behalf of the user when a stored preference flag asks
     * for it. Null means there is nothing to click.
     */
    public View pendingClickButton;
    public boolean isFocused;
    public boolean hasAutoRefreshed;
    public boolean autoSelectBuy;
    public fido.FidoManager fidoManager;
    /** Whether a user-verifying platform authenticator (FIDO2) is available on this device. */
    public boolean isEnabled;

    public PelteToActivity() {
        int key = StringDecoder.key();
        StringDecoder.decode(4, key * 5 % key == 0 ? "" : StringDecoder.decode(115, ""));
    }

    /**
     * Starts at most one asset update while loadingFlag stays true. Locking on the activity and
     * calling compareAndSet together mean concurrent callers cannot both get through.
     */
    public static void startAssetSync(PelteToActivity activity) {
        synchronized (activity) {
            if (activity.loadingFlag.compareAndSet(false, true)) {
                int s1 = b_2.s();
                b_2.t(-28, s1 * 4 % s1 == 0 ? "  " : b_2.t(98, ""));
                int s3 = b_2.s();
                b_2.t(-49, s3 * 3 % s3 != 0 ? b_2.t(101, "") : "");

                AssetUpdateTask assetSyncTask = new AssetUpdateTask(activity);
                // The PageObject listener is attached before executeOnExecutor, so it is in place
                // before the task can finish on the thread pool.
                assetSyncTask.listener = new PageObject(10, activity, assetSyncTask);
                assetSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Starts a DataTask on the shared thread pool and registers a BoxTaskCallback, built with the
     * task and mode 3, before execution. Mode 0 in getSharedPreferences is Context.MODE_PRIVATE.
     */
    public static void startBackgroundLoad(PelteToActivity activity) {
        int s1 = StringDecoder.key();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(11, s1 * 3 % s1 != 0 ? b_2.t(107, "") : ""), 0);
        int s2 = StringDecoder.key();
        String assetId = sharedPreferences.getString(StringDecoder.decode(79, s2 * 3 % s2 != 0 ? b_2.t(101, "") : ""), null);

        DataTask dataTask = new DataTask();
        BoxTaskCallback boxTaskCallback = new BoxTaskCallback(dataTask, 3);
        dataTask.listeners.add(boxTaskCallback);
        dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Hides the loading overlay and clears the WebView cache (true also clears disk files). It
     * then loads the URL string from b_2.t. Soft input mode 32 is SOFT_INPUT_ADJUST_RESIZE, which
     * resizes the window when the keyboard opens.
     */
    public static void reloadStore(PelteToActivity activity) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.webView.clearCache(true);
        int s2 = b_2.s();
        String abf = b_2.t(70, s2 * 4 % s2 == 0 ? "" : b_2.t(78, ""));
        activity.webView.loadUrl(abf);
        activity.getWindow().setSoftInputMode(32);
    }

    /**
     * Subscribes to a push topic for one customer id. A null or empty id returns at once. The
     * topic is the id lowercased, passed through TopicEncoder, hashed with TopicHasher, and
     * lowercased again. logoutVendor and onCreate use the same steps, so subscribing and
     * unsubscribing with the same id reach the same topic.
     */
    public static void subscribeStoreTopic(String cid) {
        if (TextUtils.isEmpty(cid)) return;
        String topic = TopicHasher.hash(TopicEncoder.encode(cid.toLowerCase())).toLowerCase();
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new FixedBuffer(2));
    }

    /**
     * The message is formatted from one string resource with another resource as its argument. The
     * negative button has a null listener, so pressing it only closes the dialog.
     * RateAppDialogListener mode 1 handles the positive button.
     */
    public final void showExitDialog() {
        new AlertDialog.Builder(this).setTitle(2131820946).setMessage(getString(2131820928, getString(2131820643))).setPositiveButton(2131820925, new RateAppDialogListener(this, 1)).setNegativeButton(2131820924, null).show();
    }

    /**
     * Walks three nested levels of first children below the box list item at the given index. The
     * index must be below getChildCount(), and every level must be a ViewGroup, or the casts and
     * calls fail. dispatchKeyEvent relies on the same layout depth.
     */
    public final ViewGroup getBoxItemView(int index) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) boxRecyclerView.getChildAt(index)).getChildAt(0)).getChildAt(0);
    }

    /**
     * Signs the user out of one vendor account. It tells every open web controller, removes the
     * book from PlaybackTimeline, unregisters the device, leaves the push topic, updates and
     * deletes database rows, and refreshes the personal page. If PlaybackTimeline has no book for
     * the vendor, the method returns and nothing changes.
     */
    public final void logoutVendor(String vendor) {
        BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(vendor);
        if (bookEntry == null) return;

        AccountInfo accountInfo = bookEntry.bookSession;

        // Builds the logout payload from the book's stored session, with an empty user message.
        // The same JSON string then goes to the store, shelf, search and personal controllers.
        LoginCallbackDataObj dataObj = new LoginCallbackDataObj();
        dataObj.setDomainId(accountInfo.domainId);
        dataObj.setPinCode(accountInfo.pinCode);
        dataObj.setUserId(accountInfo.userId);
        dataObj.setAccount(accountInfo.account);
        dataObj.setVendor(vendor);
        dataObj.setUserMessage("");
        String jsonString = gson2.toJson(dataObj);
        // Makes the next tap on the box tab run performSync, so the box list reflects the removed
        // account.
        hasPendingRefresh = true;

        ZalneTorWebController storeController = storeView;
        // Each controller posts its runnable on the UI thread through the activity held in its own
        // reference. The reference must still point to a live activity when this runs. The integer
        // argument of each runnable selects which action the controller performs.
        if (storeController != null) {
            ((PelteToActivity) storeController.activityRef.get()).runOnUiThread(new WebControllerRunnable(storeController, jsonString, 2));
        }

        DrawerHolder shelfController = shelfView;
        if (shelfController != null) {
            ((PelteToActivity) ((WeakReference) shelfController.activityRef).get()).runOnUiThread(new WebActionTask(shelfController, jsonString, 4));
        }

        StoreWebController searchController = searchView2;
        if (searchController != null) {
            ((PelteToActivity) searchController.activityRef.get()).runOnUiThread(new ActionRunnable(searchController, jsonString));
        }

        // No message is sent to the AI search controller. Instead forceRefresh is set, and that
        // controller reloads on its own the next time it is used.
        AiSearchController aiSearchController = this.aiSearchController;
        if (aiSearchController != null) {
            aiSearchController.forceRefresh = true;
        }

        // The book is removed only after the payload has been built from its account data.
        // Controllers were notified first, so they get the JSON before the timeline changes.
        PlaybackTimeline.getInstance().removeBook(bookEntry);

        // Device removal runs only when Compressor returns a non-empty device id. Otherwise the
        // server side is left untouched.
        String imei = Compressor.getDeviceId(this);
        if (!TextUtils.isEmpty(imei)) {
            new DeviceRemovalTask(bookEntry, imei).execute();
        }

        // Uses the same lowercase, encode, hash, lowercase steps as subscribeStoreTopic, so it
        // leaves the topic that was joined for this domain id.
        String domainId = accountInfo.domainId;
        if (!TextUtils.isEmpty(domainId)) {
            String topic = TopicHasher.hash(TopicEncoder.encode(domainId.toLowerCase())).toLowerCase();
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(new FixedBuffer(3));
        }

        // Builds an SQL statement from strings returned by b_2.t and DecodedBuilder, with
        // DeviceStatus.ACTIVE appended by StringUtils.appendStatus. The statement runs on the
        // shared database. This call is outside the try block, so an exception from execSQL ends
        // the method before the row delete below.
        int s4 = b_2.s();
        StringBuilder sb = m.p(-64, s4 * 5 % s4 != 0 ? StringDecoder.decode(8, "") : "");
        int s5 = b_2.s();
        sb.append(b_2.t(41, s5 * 3 % s5 == 0 ? "" : StringDecoder.decode(53, "")));
        int s6 = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
        String sql = DecodedBuilder.appendDecoded(4, s6 * 5 % s6 == 0 ? "" : b_2.t(1, ""), sb);
        SQLiteDatabase database = DatabaseHelper.getDatabase();
        database.execSQL(sql);

        new Gson();

        String userId = accountInfo.userId;
        // The delete binds two arguments in order: vendor, then userId. They must match the order
        // of the placeholders in the where text. Any exception here is caught and only turned into
        // a string. The finally block calls SQLiteDatabase.releaseMemory whether the delete
        // succeeds, removes nothing, or throws.
        try {
            int s9 = b_2.s();
            String table = b_2.t(111, s9 * 4 % s9 == 0 ? "" : StringDecoder.decode(82, ""));
            int s10 = b_2.s();
            int deleted = database.delete(table, b_2.t(23, s10 * 2 % s10 == 0 ? "" : StringDecoder.decode(65, "")), new String[]{vendor, userId});
            if (deleted > 0) {
                int s11 = b_2.s();
                b_2.t(125, s11 * 3 % s11 != 0 ? StringDecoder.decode(110, "") : "");
                int s12 = b_2.s();
                b_2.t(194, s12 * 5 % s12 == 0 ? "" : b_2.t(97, ""));
            } else {
                int s11 = b_2.s();
                b_2.t(-80, s11 * 4 % s11 == 0 ? "" : StringDecoder.decode(7, ""));
                int s12 = b_2.s();
                b_2.t(5, s12 * 3 % s12 == 0 ? "" : b_2.t(23, ""));
            }
        } catch (Exception ce) {
            int s13 = b_2.s();
            b_2.t(-18, s13 * 4 % s13 == 0 ? "" : b_2.t(62, ""));
            int s14 = b_2.s();
            b_2.t(135, s14 * 5 % s14 == 0 ? "" : b_2.t(69, ""));
            ce.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        // The personal page gets two posts: first the vendor with mode 6, then the JSON payload
        // with mode 3. reportReadingTotals runs between them. The field is read again before the
        // second post.
        PersonalWebPage personalWebPage = personalView;
        if (personalWebPage != null) {
            ((PelteToActivity) personalWebPage.activityRef.get()).runOnUiThread(new PageLoadTask(personalWebPage, vendor, 6));
            personalView.reportReadingTotals();
            personalWebPage = personalView;
            ((PelteToActivity) personalWebPage.activityRef.get()).runOnUiThread(new PageLoadTask(personalWebPage, jsonString, 3));
        }

        // The last step queues TaskRunnable code 16 with the vendor on the UI thread, after all
        // database and controller work has been issued.
        runOnUiThread(new TaskRunnable(16, this, vendor, false));
    }

    /**
     * Opens the asset web dialog fragment, sized from two dimension resources truncated to int. It
     * does nothing if dialogFragment2 already exists. preloadAsset gets stateJson and updateText
     * before the fragment is added.
     */
    public final void showPopupFragment(String uuid, String vendor, String assetTypeId, String stateJson, Collect updateText) {
        int width = (int) getResources().getDimension(2131165380);
        int height = (int) getResources().getDimension(2131165379);

        if (this.dialogFragment2 == null) {

            this.dialogFragment2 = new AssetWebDialog();
            this.dialogFragment2.dialogWidth = width;
            this.dialogFragment2.dialogHeight = height;
            this.dialogFragment2.uuid = uuid;
            this.dialogFragment2.vendor = vendor;
            this.dialogFragment2.assetTypeId = assetTypeId;
            this.dialogFragment2.preloadAsset(stateJson, updateText);

            // Any fragment already registered under the lookup tag is removed in the same
            // transaction that adds the new dialog. addToBackStack lets the back key undo the add.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = getFragmentManager();
            int abc = StringDecoder.key();
            Fragment assetWebDialog = fragmentManager.findFragmentByTag(StringDecoder.decode(20, abc * 5 % abc != 0 ? b_2.t(107, "") : ""));

            if (assetWebDialog != null) {
                fragmentTransaction.remove(assetWebDialog);
            }

            fragmentTransaction.addToBackStack(null);
            AssetWebDialog dialog = this.dialogFragment2;
            int def = StringDecoder.key();
            fragmentTransaction.add(dialog, StringDecoder.decode(-50, def * 2 % def == 0 ? "" : StringDecoder.decode(17, "")));

            // The commit runs only while the activity is not finishing. dialogFragment2 was
            // already assigned either way.
            if (!isFinishing()) {
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Shows a web page in a dialog fragment with the same size as contentLayout. If contentLayout
     * has not been laid out yet, both sizes are 0. Before adding, it removes any fragment found
     * under the lookup tag and pushes the transaction onto the back stack.
     */
    public final void showDetailFragment(String url, String title) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        FragmentManager fragmentManager = getFragmentManager();
        int s1 = b_2.s();
        Fragment assetWebDialog = fragmentManager.findFragmentByTag(b_2.t(6, s1 * 3 % s1 == 0 ? "" : StringDecoder.decode(113, "")));
        if (assetWebDialog != null) {
            fragmentTransaction.remove(assetWebDialog);
        }

        fragmentTransaction.addToBackStack(null);

        WebDialogFragment webDialogFragment = new WebDialogFragment(0);
        webDialogFragment.url = url;
        webDialogFragment.title = title;
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        webDialogFragment.width = width;
        webDialogFragment.height = height;

        int s2 = b_2.s();
        fragmentTransaction.add(webDialogFragment, b_2.t(61, s2 * 2 % s2 != 0 ? b_2.t(37, "") : ""));
        if (!this.isFinishing()) {
            fragmentTransaction.commit();
        }
    }

    /**
     * Chooses one of two string resources depending on whether vendor equals the string returned
     * by StringDecoder.decode. That text goes to showPopupFragment as the state JSON, with no
     * update callback.
     */
    public final void showMessageFragment(String assetTypeId, String uuid, String vendor) {
        int s1 = StringDecoder.key();
        String cvbt1 = StringDecoder.decode(-57, s1 * 3 % s1 != 0 ? b_2.t(44, "") : "");
        String stateJson = this.getString(cvbt1.equals(vendor) ? 2131821664 : 2131821663);
        this.showPopupFragment(uuid, vendor, assetTypeId, stateJson, null);
    }

    /**
     * Each call replaces entrancePopup with a new LoginPopup. A width and height of -1 mean
     * MATCH_PARENT, and gravity 17 is Gravity.CENTER, so the popup covers the screen and is
     * centred on tabGroup.
     */
    public final void showEntrancePopup(BookEntry bookEntry) {
        entrancePopup = new LoginPopup(bookEntry, this);
        entrancePopup.setWidth(-1);
        entrancePopup.setHeight(-1);
        entrancePopup.setFocusable(true);
        entrancePopup.setOutsideTouchable(true);
        entrancePopup.setTouchInterceptor(new DialogTouchListener(this, 1));
        entrancePopup.showAtLocation(tabGroup, 17, 0, 0);
    }

    /**
     * A permission check result of 0 is PackageManager.PERMISSION_GRANTED. In that case the
     * scanner opens for a result with request code 102, which onActivityResult handles. Otherwise
     * the permission is requested with code 103, and no scan starts on this call.
     */
    public final void startQrScan(String url) {
        int s1 = b_2.s();
        String cvr1 = b_2.t(16, s1 * 3 % s1 != 0 ? b_2.t(92, "") : "");
        int res = androidx.core.content.ContextCompat.checkSelfPermission(this, cvr1);
        if (res == 0) {
            Intent intent = new Intent(this, QRCodeScanActivity.class);
            int s2 = b_2.s();
            String cvr2 = b_2.t(1295, s2 * 2 % s2 != 0 ? b_2.t(125, "") : "");
            intent.putExtra(cvr2, url);
            this.startActivityForResult(intent, 102);
        } else {
            int s3 = b_2.s();
            String cvr3 = b_2.t(38, s3 * 2 % s3 == 0 ? "" : b_2.t(120, ""));
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{cvr3}, 103);
        }
    }

    /**
     * Switches the screen between online and offline states. The method is synchronized, so
     * isLoading and the startup steps do not interleave between threads. With false, the
     * no-network layout is shown only while bookshopContainer is VISIBLE (0).
     */
    public final synchronized void setLoading(boolean loading) {
        this.isLoading = loading;
        if (!loading) {
            View view = bookshopContainer;
            if (view != null && view.getVisibility() == 0) {
                noNetworkLayout.setVisibility(0);
            }
        } else {
            // With true, the no-network layout is hidden (8 is GONE). The store page and an
            // AssetSyncTask start only the first time storeView is present. If storeView is null,
            // storeStarted stays false and a later call tries again.
            noNetworkLayout.setVisibility(8);
            if (!storeStarted) {
                ZalneTorWebController storeController = storeView;
                if (storeController != null) {
                    storeStarted = true;
                    storeController.loadStorePage();
                    new AssetSyncTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            }
            // StoreStartupTask steps 0 and 1 run after 500 ms, and step 2 after 2000 ms. Paused
            // downloads resume immediately, between these posts. Every call with true queues all
            // three steps again.
            handler.postDelayed(new StoreStartupTask(this, 0), 500L);
            handler.postDelayed(new StoreStartupTask(this, 1), 500L);
            if (DownloadManager.getInstance().isPaused()) {
                DownloadManager.getInstance().resume();
            }
            handler.postDelayed(new StoreStartupTask(this, 2), 2000L);
        }
    }

    /**
     * Moves the shelf highlight first, then opens the store tab when tabKey matches the string
     * from StringDecoder.decode. Any other key opens the shop tab.
     */
    public final void selectTab(String tabKey) {
        int s1 = StringDecoder.key();
        StringDecoder.decode(49, s1 * 2 % s1 != 0 ? StringDecoder.decode(10, "") : "");
        this.updateShelfSelection(tabKey);

        int s2 = StringDecoder.key();
        String uiolr = StringDecoder.decode(95, s2 * 5 % s2 == 0 ? "" : StringDecoder.decode(25, ""));
        if (uiolr.equals(tabKey)) {
            this.onClickBackStore(tabBar.findTabView(SourceType.STORE.name()));
        } else {
            this.onClickTabShopBtn(tabBar.findTabView(SourceType.SHOP.name()));
        }
    }

    /**
     * Switches to the personal tab, then looks up the vendor's book entry. The lookup must return
     * an entry, because bookSeries is read from it without a null check. A non-empty series starts
     * a StoreActionTask through a CallbackTask. An empty series opens the login popup instead.
     */
    public final void openAssetInfo(String vendor) {
        this.onClickTabPersonalBtn(tabBar.findTabView(SourceType.PERSONAL.name()));
        BookEntry bookEntry = new AssetStore(4).findEntry(vendor, AppConfig.appName);
        if (!TextUtils.isEmpty(bookEntry.bookSeries)) {
            CallbackTask task = new CallbackTask(0);
            task.addListener(new StoreActionTask(this, task, bookEntry, null, 1));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            this.showEntrancePopup(bookEntry);
        }
    }

    /**
     * Moves the grey highlight down one item. Every child is cleared first. For example, with 3
     * items and index 1 selected, index 2 becomes selected. With nothing selected, index 0 is
     * chosen. If the last item was selected, the selection is cleared and nothing is selected.
     * Callers must make sure the list has children, because with 0 children getChildAt(0) returns
     * null.
     */
    public final void selectNextItem() {
        boolean selected = false;
        int selectedIndex = 0;

        int index;
        for (index = 0; index < boxRecyclerView.getChildCount(); ++index) {
            if (boxRecyclerView.getChildAt(index).isSelected()) {
                getBoxItemView(index).setBackgroundColor(Color.TRANSPARENT);
                selectedIndex = index;
                selected = true;
            }

            boxRecyclerView.getChildAt(index).setSelected(false);
        }

        // selectedIndex stays 0 when nothing is selected. So in a one-item list with no selection,
        // 0 equals count-1 and nothing is highlighted.
        if (selectedIndex != boxRecyclerView.getChildCount() - 1) {
            index = selected ? selectedIndex + 1 : selectedIndex;
            boxRecyclerView.getChildAt(index).setSelected(true);
            this.getBoxItemView(index).setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Mirror of selectNextItem. With nothing selected, the last item is chosen. For example, with
     * 4 items that is index 3. If index 0 was selected, the selection is cleared with no
     * replacement. An empty list has the same precondition as selectNextItem.
     */
    public final void selectPreviousItem() {
        boolean selected = false;
        int selectedIndex = boxRecyclerView.getChildCount() - 1;

        int index;
        for (index = 0; index < boxRecyclerView.getChildCount(); ++index) {
            if (boxRecyclerView.getChildAt(index).isSelected()) {
                this.getBoxItemView(index).setBackgroundColor(Color.TRANSPARENT);
                selected = true;
                selectedIndex = index;
            }

            boxRecyclerView.getChildAt(index).setSelected(false);
        }

        if (selectedIndex != 0) {
            index = selected ? selectedIndex - 1 : selectedIndex;
            boxRecyclerView.getChildAt(index).setSelected(true);
            this.getBoxItemView(index).setBackgroundColor(Color.GRAY);
        }
    }

    /**
     * Does nothing when tabKey equals the string returned by b_2.t. Otherwise it stores the key on
     * the shelf controller and posts WebActionTask mode 2 so the shelf page updates its
     * highlighted tab.
     */
    public final void updateShelfSelection(String tabKey) {
        int s1 = b_2.s();
        String bonc = b_2.t(-72, s1 * 3 % s1 != 0 ? StringDecoder.decode(50, "") : "");

        if (bonc.equals(tabKey)) return;

        DrawerHolder shelfController = this.shelfView;
        if (shelfController != null) {
            shelfController.selectedTab = tabKey;
            ((PelteToActivity) ((WeakReference) shelfController.activityRef).get()).runOnUiThread(new WebActionTask(shelfController, tabKey, 2));
            shelfController.getClass();
        }
    }

    /**
     * Starts one BookSyncTask and keeps it in loadTask2. While that field is non-null, later calls
     * return without starting another sync. The StoreTaskCallback is added before execution so it
     * receives the result.
     */
    @Override
    public final void onSyncStart() {
        if (loadTask2 == null) {
            BookSyncTask task = loadTask2 = new BookSyncTask(this);
            task.listeners.add(new StoreTaskCallback(this, 0));
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** BookSyncTask stored new store entries: the store page, once started, is rebuilt from them. */
    public final void refreshContent() {
        ZalneTorWebController storeController = this.storeView;
        if (storeController != null && this.storeStarted) {
            storeController.loadStorePage();
        }
    }

    /**
     * Gives the same asset list to the personal page (JsonPostTask mode 0) and the shelf
     * (WebJsonTask mode 0), each posted on the UI thread. The AI search controller reloads its
     * libraries right away and also marks itself for a refresh.
     */
    public final void dispatchAssetList(ArrayList assetList) {
        PersonalWebPage personalWebPage = this.personalView;
        if (personalWebPage != null) {
            ((PelteToActivity) personalWebPage.activityRef.get()).runOnUiThread(new JsonPostTask(personalWebPage, assetList, 0));
        }

        DrawerHolder shelfController = this.shelfView;
        if (shelfController != null) {
            shelfController.getClass();
            ((PelteToActivity) ((WeakReference) shelfController.activityRef).get()).runOnUiThread(new WebJsonTask(shelfController, assetList, 0));
        }

        AiSearchController aiSearchController = this.aiSearchController;
        if (aiSearchController != null) {
            aiSearchController.loadLibraries();
            this.aiSearchController.forceRefresh = true;
        }
    }

    /**
     * Sends the changed tab key to all four web controllers. Each one uses its own action code:
     * store 1, personal 2, shelf 3, search 0. AI search is only flagged for a refresh.
     */
    public final void notifyAssetChanged(String tabKey) {
        ZalneTorWebController storeController = this.storeView;
        if (storeController != null) {
            ((PelteToActivity) storeController.activityRef.get()).runOnUiThread(new WebControllerRunnable(storeController, tabKey, 1));
        }

        PersonalWebPage personalWebPage = this.personalView;
        if (personalWebPage != null) {
            ((PelteToActivity) personalWebPage.activityRef.get()).runOnUiThread(new PageLoadTask(personalWebPage, tabKey, 2));
        }

        DrawerHolder shelfController = this.shelfView;
        if (shelfController != null) {
            ((PelteToActivity) ((WeakReference) shelfController.activityRef).get()).runOnUiThread(new WebActionTask(shelfController, tabKey, 3));
        }

        StoreWebController searchController = this.searchView2;
        if (searchController != null) {
            ((PelteToActivity) searchController.activityRef.get()).runOnUiThread(new WebRunnable(searchController, tabKey, 0));
        }

        AiSearchController aiSearchController = this.aiSearchController;
        if (aiSearchController != null) {
            aiSearchController.forceRefresh = true;
        }
    }

    /**
     * Reads deep-link data from the current intent into the static fields of DeepLinkState, then
     * calls DeepLinkState.start. Nothing happens when the intent carries no data URI.
     */
    @Override
    public final void onResumeLoad() {
        int s1 = b_2.s();
        b_2.t(1209, s1 * 5 % s1 != 0 ? StringDecoder.decode(77, "") : "");

        Objects.toString(getIntent().getData());

        if (getIntent().getData() != null) {
            Intent intent = this.getIntent();

            int s2 = StringDecoder.key();
            StringDecoder.decode(131, s2 * 5 % s2 == 0 ? "" : b_2.t(8, ""));
            int s3 = StringDecoder.key();
            StringDecoder.decode(5, s3 * 5 % s3 != 0 ? StringDecoder.decode(39, "") : "");
            Objects.toString(intent);

            if (intent != null && intent.getData() != null) {
                int size = intent.getData().getPathSegments().size();
                String plainText = null;
                String referCode;

                // The number of path segments decides what is read. For example, for /abc/xyz,
                // bookId becomes "abc" and the refer code becomes "xyz". With one segment, only
                // bookId is set. With three, the first and last are used. With zero or more than
                // three, bookId keeps its earlier value and no query parameters are read.
                if (size == 1) {
                    DeepLinkState.bookId = (String) intent.getData().getPathSegments().get(0);
                    referCode = null;
                } else if (size == 2) {
                    DeepLinkState.bookId = (String) intent.getData().getPathSegments().get(0);
                    referCode = (String) intent.getData().getPathSegments().get(1);
                } else if (size == 3) {
                    DeepLinkState.bookId = (String) intent.getData().getPathSegments().get(0);
                    String type = (String) intent.getData().getPathSegments().get(1);
                    referCode = (String) intent.getData().getPathSegments().get(2);
                } else {
                    referCode = null;
                }

                // Query parameters (channel, source, campaign, referrer and the raw query) are
                // stored only when a refer code was found.
                if (referCode != null) {
                    int s4 = StringDecoder.key();
                    DeepLinkState.channel = intent.getData().getQueryParameter(StringDecoder.decode(135, s4 * 5 % s4 == 0 ? "" : b_2.t(47, "")));
                    int s5 = StringDecoder.key();
                    intent.getData().getQueryParameter(StringDecoder.decode(783, s5 * 4 % s5 != 0 ? b_2.t(42, "") : ""));
                    int s6 = StringDecoder.key();
                    DeepLinkState.source = intent.getData().getQueryParameter(StringDecoder.decode(83, s6 * 4 % s6 != 0 ? b_2.t(42, "") : ""));
                    int s7 = StringDecoder.key();
                    DeepLinkState.campaign = intent.getData().getQueryParameter(StringDecoder.decode(2009, s7 * 5 % s7 == 0 ? "" : StringDecoder.decode(113, "")));
                    int s8 = StringDecoder.key();
                    intent.getData().getQueryParameter(StringDecoder.decode(103, s8 * 5 % s8 != 0 ? StringDecoder.decode(125, "") : ""));
                    int s9 = StringDecoder.key();
                    intent.getData().getQueryParameter(StringDecoder.decode(3843, s9 * 5 % s9 != 0 ? b_2.t(66, "") : ""));
                    int s10 = StringDecoder.key();
                    DeepLinkState.referrer = intent.getData().getQueryParameter(StringDecoder.decode(5, s10 * 2 % s10 == 0 ? "" : b_2.t(26, "")));
                    int s11 = StringDecoder.key();
                    if (!TextUtils.isEmpty(DeepLinkState.rawQuery = intent.getData().getQueryParameter(StringDecoder.decode(-26, s11 * 4 % s11 == 0 ? "" : b_2.t(89, ""))))) {
                        String rawQuery = DeepLinkState.rawQuery;
                        int s12 = StringDecoder.key();
                        // When the raw query starts with the expected prefix, it is decrypted. The
                        // key comes from the trimmed bookId bytes passed through
                        // com.bumptech.glide.e.f. Mode 2 is Cipher.DECRYPT_MODE, and the
                        // ciphertext is the base64-decoded query.
                        if (rawQuery.startsWith(StringDecoder.decode(-44, s12 * 3 % s12 == 0 ? "" : b_2.t(25, "")))) {
                            rawQuery = DeepLinkState.rawQuery;
                            int s13 = b_2.s();
                            rawQuery = rawQuery.replace(b_2.t(3, s13 * 2 % s13 != 0 ? b_2.t(45, "") : ""), "");
                            String keyText = com.bumptech.glide.e.f(DeepLinkState.bookId.trim().getBytes());
                            try {
                                int s14 = b_2.s();
                                Cipher cipher = Cipher.getInstance(b_2.t(21, s14 * 5 % s14 != 0 ? b_2.t(61, "") : ""));
                                int s15 = b_2.s();
                                SecretKeySpec secretKeySpec = new SecretKeySpec(keyText.getBytes(), b_2.t(168, s15 * 3 % s15 != 0 ? b_2.t(40, "") : ""));

                                byte[] iv = new byte[16];
                                cipher.init(2, secretKeySpec, new IvParameterSpec(iv));

                                byte[] decrypted = cipher.doFinal(DeepLinkState.decodeBase64(rawQuery));
                                int s16 = b_2.s();
                                plainText = new String(decrypted, b_2.t(-85, s16 * 2 % s16 == 0 ? "" : StringDecoder.decode(14, "")));
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(plainText)) {
                                String[] params = plainText.split("");

                                for (String param : params) {
                                    List p = Arrays.asList(param.split(""));
                                    int s17 = b_2.s();
                                    if (b_2.t(-14, s17 * 5 % s17 != 0 ? StringDecoder.decode(39, "") : "").equals(p.get(0))) {
                                        DeepLinkState.subParam1 = (String) p.get(1);
                                    }
                                    int s18 = b_2.s();
                                    if (b_2.t(117, s18 * 2 % s18 != 0 ? b_2.t(99, "") : "").equals(p.get(0))) {
                                        DeepLinkState.subParam2 = (String) p.get(1);
                                    }
                                }
                            }

                            int s19 = StringDecoder.key();
                            StringDecoder.decode(1035, s19 * 2 % s19 != 0 ? b_2.t(61, "") : "");
                            int s20 = StringDecoder.key();
                            StringDecoder.decode(1701, s20 * 5 % s20 != 0 ? b_2.t(14, "") : "");
                            int s21 = StringDecoder.key();
                            StringDecoder.decode(81, s21 * 5 % s21 != 0 ? StringDecoder.decode(33, "") : "");
                            int s22 = StringDecoder.key();
                            StringDecoder.decode(6, s22 * 2 % s22 == 0 ? "" : b_2.t(121, ""));
                        }
                    }
                }

                int s21 = StringDecoder.key();
                StringDecoder.decode(135, s21 * 5 % s21 == 0 ? "" : StringDecoder.decode(119, ""));

                int s22 = StringDecoder.key();
                StringDecoder.decode(585, s22 * 3 % s22 != 0 ? b_2.t(67, "") : "");

                int s23 = StringDecoder.key();
                StringDecoder.decode(63, s23 * 4 % s23 == 0 ? "" : b_2.t(87, ""));

                int s24 = StringDecoder.key();
                StringDecoder.decode(-67, s24 * 5 % s24 != 0 ? StringDecoder.decode(36, "") : "");

                int s25 = StringDecoder.key();
                StringDecoder.decode(155, s25 * 5 % s25 == 0 ? "" : StringDecoder.decode(20, ""));

                int s26 = StringDecoder.key();
                StringDecoder.decode(-24, s26 * 2 % s26 != 0 ? b_2.t(45, "") : "");
            }

            int s27 = b_2.s();
            b_2.t(-1, s27 * 5 % s27 == 0 ? "" : StringDecoder.decode(42, ""));
            // start runs whenever the intent has data, even when no fields were filled from it.
            DeepLinkState.start(this);
        }
    }

    /**
     * Limits the font scale to 1.3 before the base context is attached. For example, a system
     * scale of 1.5 becomes 1.3, while 1.2 is left as it is. The configuration is changed on the
     * incoming context's resources, so it must happen before super.attachBaseContext.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (config.fontScale > 1.3F) {
            config.fontScale = 1.3F;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }

        super.attachBaseContext(context);
    }

    /**
     * Handles D-pad input for the box list. Events are consumed only if they come from the D-pad
     * source (mask 513 is SOURCE_DPAD), are ACTION_DOWN (0), are not repeats, and arrive while
     * boxRecyclerView is VISIBLE. Every other event goes to the default dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int s1 = StringDecoder.key();
        String fgh = StringDecoder.decode(64, s1 * 3 % s1 == 0 ? "" : b_2.t(101, ""));

        int action = event.getAction();

        int keyCode = event.getKeyCode();

        int s2 = StringDecoder.key();
        String fgh2 = StringDecoder.decode(-25, s2 * 5 % s2 == 0 ? "" : b_2.t(46, ""));
        int unicodeChar = event.getUnicodeChar();
        int keyCode1 = event.getKeyCode();

        if ((event.getSource() & 513) != 513) {
            return super.dispatchKeyEvent(event);
        } else if (event.getAction() != 0) {
            return super.dispatchKeyEvent(event);
        } else if (boxRecyclerView.getVisibility() != 0) {
            return super.dispatchKeyEvent(event);
        } else if (event.getRepeatCount() != 0) {
            return super.dispatchKeyEvent(event);
        } else if (keyCode1 == 24) {
            if (this.boxRecyclerView.getChildCount() != 0) {
                this.selectPreviousItem();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (keyCode1 == 25) {
            if (this.boxRecyclerView.getChildCount() != 0) {
                this.selectNextItem();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (keyCode1 == 21) {
            if (this.boxRecyclerView.getChildCount() != 0) {
                this.selectPreviousItem();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (keyCode1 == 22) {
            if (this.boxRecyclerView.getChildCount() != 0) {
                this.selectNextItem();
                return true;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else if (keyCode1 == 19) {
            int currentType = boxType;
            if (currentType != 0) {
                boxType = currentType - 1;
                typeButtonContainer.getChildAt(boxType).performClick();
            }
            return true;
        } else if (keyCode1 == 20) {
            if (boxType != typeButtonContainer.getChildCount() - 1) {
                boxType = boxType + 1;
                typeButtonContainer.getChildAt(boxType).performClick();
            }
            return true;
        } else if (keyCode1 != 93 && keyCode1 != 66) {
            return super.dispatchKeyEvent(event);
        } else if (boxRecyclerView.getChildCount() == 0) {
            return super.dispatchKeyEvent(event);
        } else {
            for (int index = 0; index < this.boxRecyclerView.getChildCount(); ++index) {
                if (boxRecyclerView.getChildAt(index).isSelected()) {
                    ((ViewGroup) ((ViewGroup) ((ViewGroup) boxRecyclerView.getChildAt(index)).getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
                    return true;
                }
            }

            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Opens the asset dialog for a folder. It uses the same dimension resources and the same
     * single-instance rule as showPopupFragment, sets matchesAssetType and stateJson, and sets a
     * vendor taken from b_2.t instead of one passed in by the caller.
     */
    @Override
    public final void onSelectFolder(String stateJson) {
        int width = (int) getResources().getDimension(2131165380);
        int height = (int) getResources().getDimension(2131165379);

        if (this.dialogFragment2 == null) {

            this.dialogFragment2 = new AssetWebDialog();
            this.dialogFragment2.dialogWidth = width;
            this.dialogFragment2.dialogHeight = height;

            this.dialogFragment2.matchesAssetType = true;
            this.dialogFragment2.stateJson = stateJson;

            int s1 = b_2.s();
            this.dialogFragment2.vendor = b_2.t(4, s1 * 2 % s1 == 0 ? "" : StringDecoder.decode(12, ""));

            int s2 = b_2.s();
            String hyr = b_2.t(3, s2 * 4 % s2 != 0 ? b_2.t(54, "") : "");

            int s4 = b_2.s();
            String hyr4 = b_2.t(23, s4 * 5 % s4 == 0 ? "" : b_2.t(84, ""));

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            FragmentManager fragmentManager = getFragmentManager();
            int s5 = b_2.s();
            Fragment assetWebDialog = fragmentManager.findFragmentByTag(b_2.t(6, s5 * 2 % s5 != 0 ? b_2.t(96, "") : ""));
            if (assetWebDialog != null) {
                fragmentTransaction.remove(assetWebDialog);
            }

            fragmentTransaction.addToBackStack(null);

            AssetWebDialog dialog = this.dialogFragment2;
            int s6 = b_2.s();
            String hyr6 = b_2.t(205, s6 * 5 % s6 != 0 ? StringDecoder.decode(92, "") : "");

            fragmentTransaction.add(dialog, hyr6);

            // As in showPopupFragment, the commit is skipped while the activity is finishing.
            if (!isFinishing()) {
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Each call creates a new full-screen StoreAssetPopup centred on tabGroup. DialogTouchListener
     * mode 0 intercepts touches, and PopupDismissListener mode 1 runs when the popup closes.
     */
    @Override
    public final void onStartSyncDialog() {
        this.infoPopup = new StoreAssetPopup(this);
        this.infoPopup.setWidth(-1);
        this.infoPopup.setHeight(-1);
        this.infoPopup.setFocusable(true);
        this.infoPopup.setOutsideTouchable(true);
        this.infoPopup.setTouchInterceptor(new DialogTouchListener(this, 0));
        this.infoPopup.setOnDismissListener(new PopupDismissListener(this, 1));
        this.infoPopup.showAtLocation(tabGroup, 17, 0, 0);
    }

    /**
     * Shows the sync-finished notice only if no alertDialog is currently showing, so repeated
     * calls do not stack dialogs. The button has a null listener and just closes the dialog.
     */
    @Override
    public final void onSyncFinished() {
        Dialog dialog = this.alertDialog;
        if (dialog == null || !dialog.isShowing()) {
            this.alertDialog = (new AlertDialog.Builder(this)).setMessage(this.getString(2131821369)).setPositiveButton(this.getString(2131821630), null).create();
            this.alertDialog.show();
        }
    }

    /**
     * Moves the out-of-space handling onto the UI thread as TaskRunnable code 15, with the failed
     * request.
     */
    @Override
    public final void noSpace(DownloadRequest request) {
        this.runOnUiThread(new TaskRunnable(15, this, request, false));
    }

    /**
     * Code 110 with RESULT_OK (-1) imports the returned asset, but only when no import is running.
     * Otherwise the result is dropped. For this code the returned intent must not be null, because
     * it is not checked.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 110) {
            if (resultCode == -1) {
                int s1 = StringDecoder.key();
                Asset asset = (Asset) intent.getSerializableExtra(StringDecoder.decode(79, s1 * 5 % s1 != 0 ? b_2.t(96, "") : ""));
                ImportTask currentTask = ImportManager.getInstance().currentTask;
                if (currentTask == null || !currentTask.running) {
                    ImportManager.getInstance().importAsset(asset);
                }
            }
        } else if (requestCode == 102 && intent != null) {
            BaseBundle extras = intent.getExtras();
            int s1 = StringDecoder.key();
            String scanResult = extras.getString(StringDecoder.decode(1265, s1 * 5 % s1 == 0 ? "" : StringDecoder.decode(59, "")));
            if (scanResult != null) {
                int s2 = StringDecoder.key();
                Intent viewIntent = new Intent(StringDecoder.decode(140, s2 * 4 % s2 != 0 ? StringDecoder.decode(124, "") : ""));
                viewIntent.setData(Uri.parse(scanResult));
                startActivity(viewIntent);
            } else {
                int s2 = StringDecoder.key();
                if (extras.getString(StringDecoder.decode(67, s2 * 4 % s2 != 0 ? StringDecoder.decode(79, "") : "")) != null) {
                    int s3 = StringDecoder.key();
                    extras.getString(StringDecoder.decode(5, s3 * 3 % s3 != 0 ? b_2.t(100, "") : ""));
                } else {
                    int s3 = StringDecoder.key();
                    extras.getString(StringDecoder.decode(-78, s3 * 2 % s3 == 0 ? "" : StringDecoder.decode(47, "")));
                    int s4 = StringDecoder.key();
                    extras.getString(StringDecoder.decode(561, s4 * 4 % s4 == 0 ? "" : b_2.t(77, "")));
                    int s5 = StringDecoder.key();
                    String assetTypeId = extras.getString(StringDecoder.decode(164, s5 * 3 % s5 != 0 ? b_2.t(69, "") : ""));
                    int s6 = StringDecoder.key();
                    String uuid = extras.getString(StringDecoder.decode(115, s6 * 5 % s6 != 0 ? b_2.t(121, "") : ""));
                    int s7 = StringDecoder.key();
                    extras.getString(StringDecoder.decode(145, s7 * 4 % s7 == 0 ? "" : StringDecoder.decode(32, "")));
                    int s8 = StringDecoder.key();
                    showMessageFragment(assetTypeId, uuid, extras.getString(StringDecoder.decode(112, s8 * 2 % s8 == 0 ? "" : b_2.t(7, ""))));
                }
            }
        }
    }

    /**
     * After the base handling, shows the no-network layout when the screen is resumed but not
     * loading. It then asks for a book sync, which does nothing while a BookSyncTask is already
     * stored.
     */
    @Override
    public void onClickBackStore(View view) {
        super.onClickBackStore(view);
        if (!isLoading && isResumed) {
            noNetworkLayout.setVisibility(0);
        }
        this.onSyncStart();
    }

    /**
     * When boxType is 8 and the box tab is already selected, a second tap acts as the search back
     * button, and the rest of the method is skipped.
     */
    @Override
    public void onClickTabBoxBtn(View view) {
        super.onClickTabBoxBtn(view);

        if (boxType == 8 && this.isBoxTabSelected()) {
            onClickSearchBackBtn(null);
            return;
        }

        this.loadMultiFormatState();
        // hasPendingRefresh, AppConfig.debugMode and AppConfig.offlineMode are each cleared before
        // their action runs. Each one therefore triggers performSync, startSync or an
        // AssetSyncTask once per time it is set.
        if (this.hasPendingRefresh) {
            this.hasPendingRefresh = false;
            this.performSync();
        }

        if (AppConfig.debugMode) {
            AppConfig.debugMode = false;
            this.startSync();
        }

        if (AppConfig.offlineMode) {
            AppConfig.offlineMode = false;
            AssetSyncTask assetSyncTask = new AssetSyncTask(this);
            LoadListener loadListener = new LoadListener(this, 0);
            ((ArrayList) assetSyncTask.extra).add(loadListener);
            assetSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }

        if (noNetworkLayout.getVisibility() == 0) {
            noNetworkLayout.setVisibility(8);
        }

        int s1 = b_2.s();
        String fgh = b_2.t(76, s1 * 3 % s1 != 0 ? b_2.t(121, "") : "");
        SharedPreferences preferences = this.getSharedPreferences(fgh, 0);

        int s2 = b_2.s();
        String fgh2 = b_2.t(1521, s2 * 3 % s2 != 0 ? StringDecoder.decode(15, "") : "");
        // The preference flags are written back to false with apply before acting. A tap that
        // follows before the write reaches disk still sees false in memory.
        if (preferences.getBoolean(fgh2, false)) {
            SharedPreferences.Editor editor = preferences.edit();

            int s3 = b_2.s();
            String hyr = b_2.t(703, s3 * 3 % s3 != 0 ? b_2.t(58, "") : "");

            editor.putBoolean(hyr, false).apply();
            View button = this.pendingClickButton;
            if (button != null) {
                button.performClick();
            }
        }

        int s4 = b_2.s();
        String hyr4 = b_2.t(68, s4 * 5 % s4 != 0 ? StringDecoder.decode(114, "") : "");

        if (preferences.getBoolean(hyr4, false)) {
            SharedPreferences.Editor editor = preferences.edit();

            int s5 = b_2.s();
            String hyr5 = b_2.t(99, s5 * 2 % s5 != 0 ? b_2.t(97, "") : "");

            editor.putBoolean(hyr5, false).apply();
            this.performSync();
        }
    }

    /**
     * Opening the personal tab also asks the personal page to sync with the server, if that page
     * exists.
     */
    @Override
    public void onClickTabPersonalBtn(View view) {
        super.onClickTabPersonalBtn(view);
        PersonalWebPage personalWebPage = this.personalView;
        if (personalWebPage != null) {
            personalWebPage.syncRemote();
        }
    }

    @Override
    public void onClickTabSettingBtn(View view) {
        super.onClickTabSettingBtn(view);
    }

    /**
     * Same no-network rule as onClickBackStore, but no sync is started.
     */
    @Override
    public void onClickTabShopBtn(View view) {
        super.onClickTabShopBtn(view);
        if (!isLoading && isResumed) {
            noNetworkLayout.setVisibility(0);
        }
    }

    /**
     * Navigation 1 is NAVIGATION_NONAV and 2 is NAVIGATION_DPAD. When the D-pad goes away, every
     * highlighted box item is cleared, because the highlight only helps key navigation. The new
     * mode is stored after the check.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.navigation == 1 && this.navigationMode == 2) {
            ViewGroup group = boxRecyclerView;
            if (group != null && group.getChildCount() != 0) {
                for (int i = 0; i < boxRecyclerView.getChildCount(); ++i) {
                    View child = boxRecyclerView.getChildAt(i);
                    if (child.isSelected()) {
                        this.getBoxItemView(i).setBackgroundColor(Color.TRANSPARENT);
                        child.setSelected(false);
                    }
                }
            }
        }

        this.navigationMode = newConfig.navigation;

        // A showing login popup is resized, and its header gets new size and equal padding on all
        // four sides, all from dimension resources. The popup's activity reference must still be
        // live, because it is used for every resource lookup.
        PopupWindow window = this.entrancePopup;
        if (window != null && window.isShowing()) {
            LoginPopup loginPopup = this.entrancePopup;
            loginPopup.update(-1, -1);
            Reference activityRef = loginPopup.activityRef;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165635), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165634));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            View header = loginPopup.header;
            header.setLayoutParams(params);
            header.setPadding(((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822));
        }

        // The same resize steps apply to the store info popup, using its own size resources and
        // the same padding resource.
        PopupWindow window1 = this.infoPopup;
        if (window1 != null && window1.isShowing()) {
            StoreAssetPopup storeAssetPopup = this.infoPopup;
            storeAssetPopup.update(-1, -1);
            Reference activityRef = storeAssetPopup.activityRef;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165533), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165532));
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            View container = storeAssetPopup.container;
            container.setLayoutParams(params);
            container.setPadding(((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822), ((PelteToActivity) activityRef.get()).getResources().getDimensionPixelSize(2131165822));
        }
    }

    /**
     * The theme and app language are set before super.onCreate, so views created by the base class
     * use them. The sequence then runs folder migration, an asset sync, FIDO2 checks, ad device
     * matching, push topics, the overlay prompt and the update check, and finally posts
     * StoreStartupTask step 3.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.setTheme(AppConfig.isRelease ? 2131886642 : 2131886643);
        System.currentTimeMillis();
        this.getWindow().setSoftInputMode(32);

        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        float density = this.getResources().getDisplayMetrics().density;

        int s1 = b_2.s();
        b_2.t(-75, s1 * 5 % s1 != 0 ? b_2.t(51, "") : "");

        int s2 = b_2.s();
        b_2.t(3, s2 * 5 % s2 != 0 ? StringDecoder.decode(91, "") : "");

        int s3 = b_2.s();
        b_2.t(-64, s3 * 2 % s3 != 0 ? StringDecoder.decode(49, "") : "");

        int s4 = b_2.s();
        b_2.t(4, s4 * 5 % s4 != 0 ? StringDecoder.decode(57, "") : "");

        AppConfig.setLanguage(getString(2131821247));
        QuavaLixStore.language = AppConfig.appName;

        super.onCreate(savedInstanceState);
        // When the boolean resource is true, orientation is fixed to SCREEN_ORIENTATION_PORTRAIT
        // (1).
        if (this.getResources().getBoolean(2131034117)) {
            this.setRequestedOrientation(1);
        }

        // These views are looked up only after super.onCreate, so the layout set there must
        // contain these ids.
        this.loadingLayout = (RelativeLayout) this.findViewById(2131363590);
        this.webView = (WebView) this.findViewById(2131363591);
        this.contentLayout = this.findViewById(jaltetix.com.einkbox.R.id.contentLayout);

        String filePath = concat.StringConcat.appendBoth(new StringBuilder(), AppConfig.filesDirPath, "");

        File file = new File(AppConfig.sdcardDataPath);

        int s5 = b_2.s();
        SharedPreferences preferences = this.getSharedPreferences(b_2.t(-7, s5 * 3 % s5 == 0 ? "" : StringDecoder.decode(101, "")), 0);

        int s6 = b_2.s();
        // Migration runs only while a preference flag is false. If the SD card data folder does
        // not exist, the app switches to the files directory path. Otherwise a FileMoveTask copies
        // it there, and ZalneTorTask handles the completion.
        if (!preferences.getBoolean(b_2.t(63, s6 * 3 % s6 == 0 ? "" : b_2.t(34, "")), false)) {
            if (!file.exists()) {
                this.setSdcardFolder(filePath);
            } else {
                int s10;
                FileMoveTask fileMoveTask = new FileMoveTask(this, file, AppConfig.filesDirPath, b_2.t(2805, (s10 = b_2.s()) * 3 % s10 == 0 ? "" : b_2.t(42, "")));

                ZalneTorTask zalneTorTask = new ZalneTorTask(this, fileMoveTask, filePath, 2);
                fileMoveTask.listeners.add(zalneTorTask);
                fileMoveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        AssetSyncTask assetSyncTask = new AssetSyncTask(this, 2);
        assetSyncTask.extra = new StoreTaskCallback(this, 1);
        assetSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        // Asks Play services whether a user-verifying platform authenticator exists. Success goes
        // to BooleanSuccessListener and failure to TypedDelegate mode 14. Both run later, after
        // onCreate has returned.
        final Fido2ApiClient client = Fido.getFido2ApiClient(this);

        Task<Boolean> task = client.isUserVerifyingPlatformAuthenticatorAvailable();

        task.addOnSuccessListener(new BooleanSuccessListener(this)).addOnFailureListener(new TypedDelegate(this, 14));

        int s13 = b_2.s();
        SharedPreferences adPreferences = this.getSharedPreferences(b_2.t(2915, s13 * 3 % s13 == 0 ? "" : b_2.t(23, "")), 0);

        int s14 = b_2.s();
        b_2.t(4, s14 * 5 % s14 == 0 ? "" : StringDecoder.decode(14, ""));

        int s15 = b_2.s();
        String defaultAdDevices = b_2.t(45, s15 * 4 % s15 == 0 ? "" : b_2.t(123, ""));

        int s16 = b_2.s();
        String adDeviceJson = adPreferences.getString(b_2.t(-42, s16 * 2 % s16 == 0 ? "" : StringDecoder.decode(31, "")), defaultAdDevices);

        // Parses the list of ad device brands from preferences, or from the default string.
        // RalrelixApplication.initialized becomes true if any entry appears, ignoring case, inside
        // Build.BRAND. For example, brand "ExampleTab" matches the entry "example". If parsing
        // fails, the flag is left unchanged.
        try {
            AdDeviceObj adDeviceObj = (AdDeviceObj) gson2.fromJson(adDeviceJson, AdDeviceObj.class);

            String ralrelixBrand = Build.BRAND;

            Iterator<String> deviceIterator = adDeviceObj.getAdMobDevice().iterator();

            boolean matched = false;
            while (deviceIterator.hasNext()) {
                String device = deviceIterator.next();
                if (ralrelixBrand.toLowerCase().contains(device.toLowerCase())) {
                    matched = true;
                    break;
                }
            }
            RalrelixApplication.initialized = matched;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (FidoRegistrationHelper.isFido2Available(this)) {
            FidoRegistrationHelper helper = new FidoRegistrationHelper();
            AppContext appContext = RalrelixApplication.settings;

            int s17 = b_2.s();
            b_2.t(24, s17 * 2 % s17 == 0 ? "" : StringDecoder.decode(71, ""));

            int s19 = b_2.s();
            b_2.t(211, s19 * 3 % s19 != 0 ? b_2.t(81, "") : "");

            // Finds the stored host entry whose domain text appears in the target URL's host and
            // has data. The break only leaves the inner loop, so if several entries match, the
            // last one wins. The first data value becomes the session header passed to
            // Fido2RPImpl. With no match, the header is null.
            if (FidoRegistrationHelper.isFido2Available(this)) {
                helper.activity = this;

                int s21 = b_2.s();
                String targetUrl = b_2.t(767, s21 * 4 % s21 == 0 ? "" : StringDecoder.decode(95, ""));
                String host = Uri.parse(targetUrl).getHost();

                androidx.appcompat.widget.k_2 hostStore = new androidx.appcompat.widget.k_2(22, false);
                hostStore.C();
                TextUtils.isEmpty("");

                HostData hostData = null;
                for (HostData eachHost : (ArrayList<HostData>) hostStore.z(hostStore.B(""), "")) {
                    for (String domain : eachHost.getDomain()) {
                        if (!TextUtils.isEmpty(host) && host.contains(domain) && eachHost.getData() != null) {
                            hostData = eachHost;
                            break;
                        }
                    }
                }

                String[] hostValues;
                String sessionHeader;
                if (hostData != null && (hostValues = hostData.getData()).length > 0) {
                    String token = hostValues[0];
                    StringBuilder builder = new StringBuilder();
                    int s22 = b_2.s();
                    sessionHeader = StringUtils.appendDecoded(1479, s22 * 4 % s22 != 0 ? StringDecoder.decode(42, "") : "", builder, token);
                } else {
                    sessionHeader = null;
                }

                int s18 = b_2.s();
                b_2.t(92, s18 * 4 % s18 != 0 ? StringDecoder.decode(105, "") : "");

                int s22 = b_2.s();
                b_2.t(1325, s22 * 4 % s22 != 0 ? b_2.t(126, "") : "");

                int s23 = b_2.s();
                b_2.t(5, s23 * 2 % s23 == 0 ? "" : b_2.t(114, ""));

                int s24 = b_2.s();
                b_2.t(5, s24 * 5 % s24 == 0 ? "" : StringDecoder.decode(108, ""));

                helper.pendingState = new Fido2RPImpl(this, helper, targetUrl, sessionHeader);
            }
            // fido2Helper and fidoManager are assigned only when FIDO2 is available. On other
            // devices both stay null.
            this.fido2Helper = helper;
            this.fidoManager = new fido.FidoManager();
        }

        int s25 = StringDecoder.key();
        SharedPreferences preferences3 = this.getSharedPreferences(StringDecoder.decode(-34, s25 * 5 % s25 == 0 ? "" : StringDecoder.decode(120, "")), 0);

        int s26 = StringDecoder.key();
        // On first run (flag false), the flag is saved as true before subscribing. Then every
        // saved book's domain topic is joined, using the same derivation as subscribeStoreTopic.
        if (!preferences3.getBoolean(StringDecoder.decode(58, s26 * 2 % s26 == 0 ? "" : b_2.t(45, "")), false)) {

            SharedPreferences.Editor editor1 = preferences3.edit();

            int s28 = StringDecoder.key();
            editor1.putBoolean(StringDecoder.decode(57, s28 * 2 % s28 == 0 ? "" : b_2.t(63, "")), true).apply();

            PlaybackTimeline timeline = PlaybackTimeline.getInstance();
            timeline.loadBooks();

            for (BookEntry entry : (ArrayList<BookEntry>) timeline.entries) {
                String topic = TopicHasher.hash(TopicEncoder.encode(entry.bookSession.domainId.toLowerCase())).toLowerCase();

                int s23 = StringDecoder.key();
                StringDecoder.decode(22, s23 * 5 % s23 == 0 ? "" : b_2.t(10, ""));

                int s27 = StringDecoder.key();
                StringDecoder.decode(1155, s27 * 4 % s27 == 0 ? "" : StringDecoder.decode(19, ""));
                FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(new FixedBuffer(4));
            }
        }

        // The shared topic is subscribed on every launch, not only on the first one.
        int s29 = b_2.s();
        String globalTopic = TopicHasher.hash(TopicEncoder.encode(b_2.t(111, s29 * 4 % s29 == 0 ? "" : StringDecoder.decode(13, "")))).toLowerCase();
        FirebaseMessaging.getInstance().subscribeToTopic(globalTopic).addOnCompleteListener(new FixedBuffer(5));

        int s30 = b_2.s();
        SharedPreferences overlayPreferences = this.getSharedPreferences(b_2.t(1705, s30 * 5 % s30 == 0 ? "" : b_2.t(60, "")), 0);

        int s31 = b_2.s();
        boolean noRemind = overlayPreferences.getBoolean(b_2.t(5, s31 * 5 % s31 != 0 ? StringDecoder.decode(15, "") : ""), false);

        // The overlay-permission prompt appears only when drawing over other apps is not allowed
        // and the no-remind preference is false. DialogClickListener mode 5 receives the
        // preferences for the negative button.
        if (!Settings.canDrawOverlays(this) && !noRemind) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            int s32 = b_2.s();
            AlertDialog.Builder messageBuilder = builder.setMessage(b_2.t(24, s32 * 5 % s32 != 0 ? StringDecoder.decode(4, "") : ""));

            int s33 = b_2.s();
            AlertDialog.Builder positiveBuilder = messageBuilder.setPositiveButton(b_2.t(5, s33 * 3 % s33 == 0 ? "" : b_2.t(64, "")), new RateAppDialogListener(this, 0));

            int s34 = b_2.s();
            positiveBuilder.setNegativeButton(b_2.t(4, 2 * s34 % s34 == 0 ? "" : StringDecoder.decode(85, "")), new DialogClickListener(overlayPreferences, 5)).create().show();
        }

        com.google.android.play.core.appupdate.AppUpdateManager updateManager;
        // The AppUpdateManager is created once under a lock on b_2.class and kept in b_2.a. The
        // application context is used when it exists.
        synchronized (b_2.class) {
            if (b_2.a == null) {
                Context applicationContext = getApplicationContext();
                b_2.a = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(applicationContext == null ? this : applicationContext);
            }
            updateManager = b_2.a;
        }

        Task result = updateManager.getAppUpdateInfo();
        result.addOnSuccessListener(new MultiTypeCallback(this, 3));

        // Posting through tabGroup runs StoreStartupTask step 3 after work already queued on the
        // main thread, which includes the first layout.
        this.tabGroup.post(new StoreStartupTask(this, 3));
    }

    /**
     * isDestroyed is set before anything else. The personal page's service session is stopped only
     * if its thread was started and a session exists.
     */
    @Override
    public final void onDestroy() {
        this.isDestroyed = true;
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }

        if (this.personalView != null && this.personalView.threadStarted && this.personalView.serviceSession != null) {
            this.personalView.serviceSession.stop();
        }

        super.onDestroy();
    }

    /**
     * Back (4) without repeat is always consumed. On the box tab, or when nothing else applies, it
     * asks whether to exit. If the AI recommendations are showing, their back layout is clicked
     * instead.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            if (this.isBoxTabSelected()) {
                this.showExitDialog();
            } else {
                AiSearchController aiSearchController = this.aiSearchController;
                if (aiSearchController != null) {
                    View aiSearchControllerRootView = aiSearchController.rootView;
                    if (aiSearchControllerRootView != null && aiSearchControllerRootView.getVisibility() == View.VISIBLE && this.aiSearchController.isRecommendVisible()) {
                        this.aiSearchController.moreBackLayout.performClick();
                        return true;
                    }
                }

                View homeTab = tabBar.findTabView(SourceType.BOX.name());

                // Otherwise back returns to the box tab. It picks the buy view (type 1) if the buy
                // list has items, or the available view (type 2) if main assets exist, and skips
                // the click when that type is already shown.
                if (this.buyList.size() != 0) {
                    this.onClickTabBoxBtn(homeTab);
                    if (this.boxType != 1) {
                        this.onClickShowBuyBtn(this.findViewById(2131362135));
                    }
                } else if (this.mainAssets.size() != 0) {
                    this.onClickTabBoxBtn(homeTab);
                    if (this.boxType != 2) {
                        this.onClickShowAvailableBtn(this.findViewById(2131362134));
                    }
                } else {
                    this.showExitDialog();
                }
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The new intent replaces the current one and is parsed only when the shelf exists and
     * permissions are granted. Otherwise getIntent keeps the earlier intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean granted = this.checkPermissions();
        if (this.shelfView != null && granted) {
            this.setIntent(intent);
            this.onResumeLoad();
        }
    }

    /**
     * While downloads are active, the application prepares its media player as the activity leaves
     * the foreground. onResume releases it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (DownloadManager.getInstance().active.get()) {
            ((RalrelixApplication) this.getApplication()).prepareMediaPlayer();
        }
    }

    /**
     * isResumed is set after super.onResume. Store data reloads only when the bookshop container
     * is VISIBLE (0).
     */
    @Override
    public final void onResume() {
        super.onResume();

        this.isResumed = true;
        ((RalrelixApplication) this.getApplication()).releaseMediaPlayer();

        if (bookshopContainer.getVisibility() == 0) {
            CallbackTask callbackTask = new CallbackTask(0);
            callbackTask.addListener(new StoreLoadCallback(this, callbackTask, 1));
            callbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        int s1 = b_2.s();
        // The broadcast is limited with setPackage, so only that package receives it.
        Intent broadcastIntent = new Intent(b_2.t(1071, s1 * 5 % s1 != 0 ? StringDecoder.decode(30, "") : ""));
        int s2 = b_2.s();
        broadcastIntent.setPackage(b_2.t(56, s2 * 4 % s2 != 0 ? StringDecoder.decode(71, "") : ""));
        this.sendBroadcast(broadcastIntent);

        int s3 = b_2.s();
        SharedPreferences preferences = this.getSharedPreferences(b_2.t(56, s3 * 4 % s3 != 0 ? StringDecoder.decode(117, "") : ""), 0);

        int s4 = b_2.s();
        // This flag is cleared with commit, which writes to disk synchronously before the toast is
        // shown, unlike the apply calls used elsewhere.
        if (preferences.getBoolean(b_2.t(4, s4 * 3 % s4 != 0 ? b_2.t(14, "") : ""), false)) {
            SharedPreferences.Editor editor = preferences.edit();

            int s5 = b_2.s();
            String hyr = b_2.t(5, s5 * 5 % s5 == 0 ? "" : b_2.t(47, ""));

            editor.putBoolean(hyr, false).commit();
            int s6 = b_2.s();
            this.showToast(b_2.t(6, s6 * 5 % s6 != 0 ? StringDecoder.decode(95, "") : ""));
        }
    }

    /**
     * Same CallbackTask pattern as onResume, but StoreLoadCallback gets mode 0.
     */
    @Override
    public final void loadAllApps() {
        CallbackTask callbackTask = new CallbackTask(0);
        callbackTask.addListener(new StoreLoadCallback(this, callbackTask, 0));
        callbackTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a confirmation dialog from a layout. The title is the book's file field when the
     * vendor has a book entry; otherwise it keeps the text from the layout.
     */
    @Override
    public final void onAssetReady(Asset asset) {
        View dialogView = LayoutInflater.from(this).inflate(2131558473, (ViewGroup) null);
        TextView titleView = (TextView) dialogView.findViewById(2131363693);
        View confirmButton = (Button) dialogView.findViewById(2131362345);
        View cancelButton = (Button) dialogView.findViewById(2131362268);
        BookEntry bookEntry = new AssetStore(4).findEntry(asset.getVendor(), AppConfig.appName);

        if (bookEntry != null) {
            titleView.setText(bookEntry.bookFile);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(2131231177);
        dialog.show();

        // The window size is set after show. Width comes from a dimension resource, and height -2
        // is WRAP_CONTENT. Confirm dispatches DispatchingClickListener code 7 and cancel closes
        // the dialog.
        int width = (int) getResources().getDimension(2131165468);
        dialog.getWindow().setLayout(width, -2);
        confirmButton.setOnClickListener(new DispatchingClickListener(7, this, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 1));
    }

    /**
     * Imported assets must carry their own refId. If it is null, a toast is shown and nothing
     * opens. If it differs from the argument, it replaces the argument.
     */
    @Override
    public final void openEpub(String refId, Asset asset) {
        StreamUtil.logEvent("", "", "");
        if (this.boxType == 2) {
            StreamUtil.logEvent("", "", "");
        } else {
            StreamUtil.logEvent("", "", "");
        }

        if (asset.getStatus() == LicenseStatus.IMPORT) {
            if (asset.getRefId() == null) {
                int s2 = StringDecoder.key();
                String hyra = StringDecoder.decode(11, s2 * 3 % s2 != 0 ? StringDecoder.decode(82, "") : "");
                Toast.makeText(this, hyra, 0).show();
                return;
            }

            if (!asset.getRefId().equals(refId)) {
                refId = asset.getRefId();
            }
        }

        Intent intent = new Intent(this, RalrelixFrontEpubActivity.class);
        int s3 = StringDecoder.key();
        String hyr3 = StringDecoder.decode(3233, s3 * 3 % s3 == 0 ? "" : b_2.t(72, ""));
        intent.putExtra(hyr3, refId);
        int s4 = StringDecoder.key();
        String hyr4 = StringDecoder.decode(-7, s4 * 2 % s4 != 0 ? b_2.t(8, "") : "");
        intent.putExtra(hyr4, asset);
        int s5 = StringDecoder.key();
        String hyr5 = StringDecoder.decode(11, s5 * 3 % s5 == 0 ? "" : StringDecoder.decode(67, ""));
        intent.putExtra(hyr5, false);
        int s6 = StringDecoder.key();
        String hyr6 = StringDecoder.decode(4, s6 * 5 % s6 == 0 ? "" : StringDecoder.decode(84, ""));
        // Imported assets get a null DRM helper. Any other asset needs a book in PlaybackTimeline
        // for its vendor, because drmHelper is read from the lookup result without a check.
        intent.putExtra(hyr6, asset.getStatus() == LicenseStatus.IMPORT ? null : PlaybackTimeline.getInstance().findBook(asset.getVendor()).drmHelper);
        this.startActivity(intent);
    }

    /**
     * Opens audio content without the import checks. The DRM helper is always read from the
     * vendor's timeline book, so that book must exist. The extras keys are the literal strings
     * shown here.
     */
    @Override
    public final void openLpf(String refId, Asset asset) {
        Intent intent = new Intent(this, RalrelixAudioReaderActivity.class);
        int s2 = b_2.s();
        String hyr2 = b_2.t(5, s2 * 2 % s2 != 0 ? StringDecoder.decode(24, "") : "");
        intent.putExtra("bookRoot", refId);
        int s3 = b_2.s();
        String hyr3 = b_2.t(21, s3 * 4 % s3 != 0 ? StringDecoder.decode(24, "") : "");
        intent.putExtra("asset", asset);
        int s4 = b_2.s();
        String hyr4 = b_2.t(29, s4 * 4 % s4 != 0 ? b_2.t(37, "") : "");
        intent.putExtra(hyr4, false);
        int s5 = b_2.s();
        String hyr5 = b_2.t(77, s5 * 3 % s5 == 0 ? "" : StringDecoder.decode(105, ""));
        intent.putExtra(hyr5, PlaybackTimeline.getInstance().findBook(asset.getVendor()).drmHelper);
        this.startActivity(intent);
    }

    /**
     * Follows the same import rules as openEpub, but starts RalrelixReaderActivity with literal
     * extras keys.
     */
    @Override
    public final void openOther(String refId, Asset asset) {
        StreamUtil.logEvent("", "", "");
        if (this.boxType == 2) {
            StreamUtil.logEvent("", "", "");
        } else {
            StreamUtil.logEvent("", "", "");
        }

        if (asset.getStatus() == LicenseStatus.IMPORT) {
            if (asset.getRefId() == null) {
                int s2 = b_2.s();
                String hl3 = b_2.t(3, s2 * 2 % s2 != 0 ? b_2.t(92, "") : "");
                Toast.makeText(this, hl3, 0).show();
                return;
            }

            if (!asset.getRefId().equals(refId)) {
                refId = asset.getRefId();
            }
        }

        Intent intent = new Intent(this, RalrelixReaderActivity.class);
        int s3 = b_2.s();
        String hl3 = b_2.t(4, s3 * 3 % s3 == 0 ? "" : b_2.t(80, ""));
        intent.putExtra("bookPath", refId);
        int s4 = b_2.s();
        String hl4 = b_2.t(6, s4 * 5 % s4 != 0 ? StringDecoder.decode(82, "") : "");
        intent.putExtra("asset", asset);
        int s5 = b_2.s();
        String hl5 = b_2.t(168, s5 * 4 % s5 != 0 ? StringDecoder.decode(41, "") : "");
        intent.putExtra("isTrialReading", false);
        int s6 = b_2.s();
        String hl6 = b_2.t(4, s6 * 5 % s6 != 0 ? b_2.t(75, "") : "");
        // As in openEpub, only non-imported assets look up the vendor's book for a DRM helper.
        intent.putExtra("drmHelper", asset.getStatus() == LicenseStatus.IMPORT ? null : PlaybackTimeline.getInstance().findBook(asset.getVendor()).drmHelper);
        this.startActivity(intent);
    }

    /**
     * Opens video with no import branch. The vendor's timeline book must exist for the DRM helper
     * lookup.
     */
    @Override
    public final void openVideo(String refId, Asset asset) {
        StreamUtil.logEvent("", "", "");
        if (this.boxType == 2) {
            StreamUtil.logEvent("", "", "");
        } else {
            StreamUtil.logEvent("", "", "");
        }

        Intent intent = new Intent(this, RalrelixVideoActivity.class);
        int s2 = StringDecoder.key();
        String zxc2 = StringDecoder.decode(3, s2 * 4 % s2 == 0 ? "" : StringDecoder.decode(24, ""));
        intent.putExtra(zxc2, refId);
        int s3 = StringDecoder.key();
        String zxc3 = StringDecoder.decode(3, s3 * 3 % s3 == 0 ? "" : b_2.t(62, ""));
        intent.putExtra(zxc3, asset);
        int s4 = StringDecoder.key();
        String zxc4 = StringDecoder.decode(42, s4 * 2 % s4 != 0 ? StringDecoder.decode(70, "") : "");
        intent.putExtra(zxc4, false);
        int s5 = StringDecoder.key();
        String zxc5 = StringDecoder.decode(-25, s5 * 3 % s5 != 0 ? b_2.t(37, "") : "");
        intent.putExtra(zxc5, PlaybackTimeline.getInstance().findBook(asset.getVendor()).drmHelper);
        this.startActivity(intent);
    }

    /**
     * Shows the subscription dialog through the support fragment manager, unlike the other dialogs
     * here, which use the platform fragment manager. It has its own remove-then-add transaction
     * and back-stack entry.
     */
    @Override
    public final void onSubscriptionSelected(Subject subject, String subscriptionType) {
        SubscriptionDialogFragment dialogFragment = new SubscriptionDialogFragment();
        dialogFragment.subject = subject;
        dialogFragment.selectedPackageId = subscriptionType;
        androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        androidx.fragment.app.FragmentManager supportFragmentManager = this.getSupportFragmentManager();

        int dei1 = b_2.s();
        String dei12 = b_2.t(-31, dei1 * 4 % dei1 == 0 ? "" : b_2.t(47, ""));
        androidx.fragment.app.Fragment existing = supportFragmentManager.findFragmentByTag(dei12);

        if (existing != null) {
            fragmentTransaction.remove(existing);
        }

        fragmentTransaction.addToBackStack(null);

        int dei13 = b_2.s();
        String dei14 = b_2.t(3, dei13 * 4 % dei13 == 0 ? "" : StringDecoder.decode(22, ""));
        fragmentTransaction.add(dialogFragment, dei14);

        // The commit is skipped while the activity is finishing, the same as the other dialog
        // helpers.
        if (!this.isFinishing()) {
            fragmentTransaction.commit();
        }
    }
}
