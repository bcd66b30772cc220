/*
 * Runs an in-app store page inside a WebView and answers the page's bridge calls. The constructor
 * wires the views, the JavaScript interface, the settings and both clients. Each bridge callback
 * hands its work to the UI thread through a small runnable chosen by an integer code.
 * loadStorePage clears the finished latch, rebuilds the preload JSON into stateJson and reloads
 * the page. It also binds the shared resource handler once and starts a PageLoader when that
 * handler is not alive. The activity is held weakly, and every callback needs it to still exist.
 */
package app.pelteto;

import app.text.StringUtils;

import dialog.DialogClickListener;

import app.resource.LongClickConsumer;
import app.resource.WebConsoleClient;
import app.resource.WebBridgeCallback;
import app.resource.LocalResourceHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.assettags.SwitchingWebViewClient;

import app.storage.AssetStore;

import app.util.PageLoader;

import app.async.TaskRunnable;

import app.strings.EncodedStrings;

import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.bookshop.BookshopJsInterface;
import com.ralrelix.ralrelix3.eink.bookshop.BookshopPreLoadState;
import com.ralrelix.ralrelix3.eink.bookshop.data.AssetInfoDataObj;
import com.ralrelix.ralrelix3.eink.personal.data.EntranceDataObj;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * WebView controller for the Asset Box store feature.
 * Handles WebView lifecycle, JavaScript bridge callbacks, and page preloading.
 */
public final class ZalneTorWebController implements WebBridgeCallback {

    public final String logTag = ZalneTorWebController.class.getSimpleName();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the controller, so
     * delayed retries run on that thread.
     */
    public final Handler mainHandler = new Handler();
    public final WeakReference<PelteToActivity> activityRef;
    public final WebView webView;
    public final TextView placeholderView;

    /**
     * JSON of the latest BookshopPreLoadState, written by buildPreloadState; it stays null until
     * loadStorePage first runs.
     */
    public String stateJson;
    /**
     * Set lazily in loadStorePage to the process-wide LocalResourceHandler.instance and reused on
     * later calls.
     */
    public LocalResourceHandler loader;

    /**
     * Latch for handleLoadFailure: true once a retry is queued, and reset to false by
     * loadStorePage.
     */
    public boolean finished = false;
    public boolean hasLoadedUrl = false;
    public int retryCount = 0;
    public final int maxRetries = 3;

    /**
     * One ReaderUpdate instance with code 0, reused for every delayed retry instead of building a
     * new runnable per failure.
     */
    public final ReaderUpdate retryRunnable = new ReaderUpdate(this, 0);

    /**
     * Requires the activity's layout to contain store_progress_web and store_webView, because both
     * are looked up here and used without a check.
     */
    public ZalneTorWebController(PelteToActivity activity) {
        this.activityRef = new WeakReference<>(activity);

        Resources res = ((PelteToActivity) activityRef.get()).getResources();
        int screenWidth = res.getDisplayMetrics().widthPixels;
        int screenHeight = res.getDisplayMetrics().heightPixels;

        placeholderView = activity.findViewById(com.ralrelix.ralrelix3.R.id.store_progress_web);
        webView = activity.findViewById(com.ralrelix.ralrelix3.R.id.store_webView);

        webView.setOnLongClickListener(new LongClickConsumer(1));

        BookshopJsInterface jsInterface = new BookshopJsInterface(this);
        // The interface is handed this controller, so calls made by page script can be relayed
        // back into it.
        webView.addJavascriptInterface(jsInterface, jsInterface.getInterfaceName());

        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page still load some insecure subresources such as
        // images, following the WebView's own rules.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Passing true deletes the disk cache files as well as the memory cache.
        webView.clearCache(true);

        webView.loadUrl(EncodedStrings.decode(104, ""));
        webView.reload();

        // Both clients receive this controller, so page and console events can call back into it.
        webView.setWebViewClient(new SwitchingWebViewClient(this, 2));
        webView.setWebChromeClient(new WebConsoleClient(this, 1));
    }

    /** A page request failed: retry the load once, two seconds later. */
    public static void handleLoadFailure(ZalneTorWebController controller) {
        // Several failures before the next loadStorePage queue only one retry: the first sets
        // finished and the rest fall through. Three failed requests therefore give a single post,
        // 2000 ms later.
        if (!controller.finished) {
            controller.finished = true;
            controller.mainHandler.postDelayed(controller.retryRunnable, 2000L);
        }
    }

    /**
     * The negative button passes a null listener and only closes the dialog; the positive button
     * goes to DialogClickListener with this controller and code 9.
     */
    public static void showErrorDialog(ZalneTorWebController controller) {
        new AlertDialog.Builder(controller.activityRef.get())
                .setMessage(controller.activityRef.get().getString(com.ralrelix.ralrelix3.R.string.shelf_load_failed))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok,
                        new DialogClickListener(controller, 9))
                .create()
                .show();
    }

    // --- WebBridgeCallback implementations ---

    @Override
    public final void onTitle(String pageTitle) {
        EncodedStrings.decode(6, "");
    }

    @Override
    public final void onReload() {
        com.google.android.play.core.appupdate.b_2.t(4, "");
        // View work must run on the UI thread, so the action is posted through runOnUiThread
        // rather than run on the calling thread.
        activityRef.get().runOnUiThread(new ReaderUpdate(this, 2));
    }

    @Override
    public final void onShowError(String code) {
        // The error code string travels unchanged into BridgeMessageTask with selector 0.
        activityRef.get().runOnUiThread(new BridgeMessageTask(this, code, 0));
    }

    @Override
    public final void onOpenUrl(String uri) {
        EncodedStrings.decode(3, "");

        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The argument is parsed as JSON, not as a URI. Gson throws on malformed JSON and returns
        // null for empty input, so the caller must send a full asset object that includes an
        // entrance.
        AssetInfoDataObj assetInfo = (AssetInfoDataObj) gson.fromJson(uri, AssetInfoDataObj.class);

        activityRef.get().showPopupFragment(assetInfo.getUuid(),
                assetInfo.getEntrance().getVendor(),
                assetInfo.getAssetTypeId(),
                activityRef.get().getString(com.ralrelix.ralrelix3.R.string.asset_info_title),
                null);
    }

    @Override
    public final void onShare(String json) {
        EncodedStrings.decode(162, "");

        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The entrance object parsed here is passed to TaskRunnable code 18 with a false flag, and
        // that runnable runs on the UI thread.
        EntranceDataObj entrance = (EntranceDataObj) gson.fromJson(json, EntranceDataObj.class);

        activityRef.get().runOnUiThread(new TaskRunnable(18, this, entrance, false));
    }

    @Override
    public final void onNavigate(String packageName) {
        // The package name is forwarded to BridgeMessageTask under selector 3.
        activityRef.get().runOnUiThread(new BridgeMessageTask(this, packageName, 3));
    }

    @Override
    public final void onBack() {
        EncodedStrings.decode(48, "");

        // Reads a string from private preferences; getString returns null when the key is absent.
        SharedPreferences prefs = activityRef.get().getSharedPreferences(
                EncodedStrings.decode(-114, ""), Context.MODE_PRIVATE);
        String value = prefs.getString(EncodedStrings.decode(1221, ""), null);

        TextUtils.isEmpty(value);

        // ReaderUpdate code 1 is posted whatever the stored value was.
        activityRef.get().runOnUiThread(new ReaderUpdate(this, 1));
    }

    @Override
    public final void onClose() {
        EncodedStrings.decode(297, "");
    }

    @Override
    public final void onRefresh() {
        // Refresh requests are forwarded as ReaderUpdate code 3 on the UI thread.
        activityRef.get().runOnUiThread(new ReaderUpdate(this, 3));
    }

    /**
     * Rebuilds the preload state and reloads the store page.
     */
    public final void loadStorePage() {
        // Clearing the latch re-arms handleLoadFailure, so a failure during this new load can
        // queue a fresh retry.
        finished = false;
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }

        // Built before any navigation, so stateJson already holds current data when the new page
        // starts.
        buildPreloadState();

        // Stops any load in progress and empties the cache so the page is fetched again.
        webView.stopLoading();
        webView.clearCache(true);
        webView.loadUrl(EncodedStrings.decode(943, ""));
        hasLoadedUrl = true;

        // The URL is assembled from StringUtils output plus a suffix; loading it replaces the
        // navigation started just above.
        StringBuilder url = new StringBuilder();
        StringUtils.appendTo("", 4, url, 7859);
        url.append(EncodedStrings.decode(-37, ""));

        webView.loadUrl(url.toString());

        // Only the first call binds the shared handler, so it keeps the activity and Glide manager
        // from that first call.
        if (loader == null) {
            String name = EncodedStrings.decode(-26, "");
            // Shared handler, created once and then bound to the current activity
            if (LocalResourceHandler.instance == null) {
                LocalResourceHandler.instance = new LocalResourceHandler(name);
            }
            LocalResourceHandler handler = LocalResourceHandler.instance;
            loader = handler;
            Activity activity = activityRef.get();
            handler.activityRef = new WeakReference<>(activity);
            Activity boundActivity = (Activity) handler.activityRef.get();
            // Glide.with(activity) ties the handler's image requests to that activity's lifecycle.
            handler.requestManager = com.bumptech.glide.Glide.with(boundActivity);
        }

        // A PageLoader starts only while the loader reports not alive, so a running loader is not
        // started a second time.
        if (!loader.isAlive()) {
            new PageLoader(this, 3).start();
        }
    }

    /**
     * Assembles the preload state object with entrance, authorization, and
     * environment data for the web landing page.
     */
    public final void buildPreloadState() {
        AssetStore assetWrapper = new AssetStore(4);

        ArrayList<BookEntry> books = new ArrayList<>();
        // The entrance list always holds exactly one record, found by a key and AppConfig.appName
        // and then turned into a request map.
        books.add(assetWrapper.findByKeysRaw(EncodedStrings.decode(805, ""), AppConfig.appName));

        ArrayList content = new ArrayList<>();
        for (BookEntry item : books) {
            content.add(AppUtils.buildRequestMap(item));
        }

        PlaybackTimeline tracker = PlaybackTimeline.getInstance();
        // loadBooks refreshes entries before they are read. Only entries with a session add a map:
        // with three entries and one lacking a session, two maps result.
        tracker.loadBooks();
        ArrayList<BookEntry> items = tracker.entries;
        ArrayList userAuthorizations = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            AccountInfo session = items.get(i).bookSession;
            if (session != null) {
                HashMap auth = new HashMap<>();
                auth.put(EncodedStrings.decode(110, ""), session.userId);
                auth.put(EncodedStrings.decode(146, ""), session.userName);
                auth.put(EncodedStrings.decode(315, ""), session.token);
                auth.put(EncodedStrings.decode(2695, ""), session.domainId);
                auth.put(EncodedStrings.decode(143, ""), session.displayName);
                auth.put(EncodedStrings.decode(3, ""), session.loginType);
                auth.put(EncodedStrings.decode(-33, ""), session.email);
                // This field takes a fixed constant, not a session value.
                auth.put(EncodedStrings.decode(70, ""), EncodedStrings.decode(3, ""));
                auth.put(EncodedStrings.decode(101, ""), session.vendor);
                userAuthorizations.add(auth);
            }
        }

        BookshopPreLoadState preloadState = new BookshopPreLoadState();
        preloadState.setEntrances(content);
        preloadState.setAuthorizations(userAuthorizations);
        preloadState.setDevice(EncodedStrings.decode(55, ""));
        preloadState.setCacheCover(true);
        preloadState.setPlatform(AppConfig.platformName);
        preloadState.setLocalization(AppConfig.appName);

        com.google.gson.GsonBuilder g = new com.google.gson.GsonBuilder();
        // Lets NaN and Infinity be written out; without it, Gson throws IllegalArgumentException
        // on such values.
        g.serializeSpecialFloatingPointValues();
        // Replaces any earlier stateJson with the freshly serialized state.
        stateJson = g.create().toJson(preloadState);
    }
}
