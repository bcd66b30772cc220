/*
 * Shows a book asset inside a WebView dialog and prepares the JSON state that describes the book
 * to the page. preloadAsset reads the fields vendor, assetTypeId, brn and uuid, so they must be
 * set before it runs. It gathers a stored BookEntry, an optional login built from the vendor's
 * session, and optional offline-copy data from a Collect, then stores the result in stateJson
 * through Gson. onCreateView wires the WebView and its JavaScript bridge back to this dialog,
 * schedules a delayed action and starts the shared LocalImageLoader once. The loadStarted flag
 * links that start to the stop in releaseAndDismiss and onDismiss, and dialogWidth and
 * dialogHeight carry a size from onConfigurationChanged to onResume.
 */
package app.imageloader;

import app.zalnetor.ZalneTorBase;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.GsonBuilder;
import com.ralrelix.Collect;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.LoginResultObj;
import com.ralrelix.ralrelix3.eink.collection.AssetInfoPreLoadState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import decoder.StringDecoder;

import app.resource.LongClickConsumer;

import app.util.PageLoader;

import app.storage.AssetStore;

import util.ColorNames;

import app.drm.loader.WebPageClient;

public final class AssetWebDialog extends DialogFragment implements HostCallback {
    /**
     * Gson output of the AssetInfoPreLoadState built at the end of preloadAsset; stays null until
     * that method has run.
     */
    public String stateJson;
    public WebView webView;
    public TextView titleView;
    public boolean isLoaded;
    /** True when the dialog shows a collected book's offline copy. */
    public boolean isOffline;
    /**
     * Holds the shared LocalImageLoader.instance, assigned in onCreateView; both releaseAndDismiss
     * and onDismiss stop it.
     */
    public LocalImageLoader pageLoader;
    /**
     * Set when onCreateView starts PageLoader and cleared by releaseAndDismiss, so PageLoader
     * starts at most once until the flag is reset.
     */
    public boolean loadStarted = false;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this fragment; onCreateView uses it for a delayed StoreAssetAction.
     */
    public final Handler handler = new Handler();
    /**
     * Key for both the AssetStore and PlaybackTimeline lookups in preloadAsset, and the first half
     * of the login domain id.
     */
    public String vendor;
    public String userId;
    /**
     * Recomputed at the start of each preloadAsset call by comparing assetTypeId with a decoded
     * constant.
     */
    public boolean matchesAssetType = false;
    /**
     * Zero until onConfigurationChanged runs; while either size is zero, onResume and
     * onConfigurationChanged leave the window size alone.
     */
    public int dialogWidth;
    public int dialogHeight;

    /**
     * Returns null for null input; otherwise applies six regex removals in a fixed order, each
     * deleting every match, then trims. Order matters because each pattern runs on the output of
     * the one before.
     */
    public static String sanitize(String input) {
        if (input == null) return null;
        int seed = StringDecoder.seed();
        String result = input.replaceAll(StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : b_2.t(126, "")), "");
        seed = StringDecoder.seed();
        result = result.replaceAll(StringDecoder.decode(63, seed * 4 % seed == 0 ? "" : StringDecoder.decode(4, "")), "");
        seed = StringDecoder.seed();
        result = result.replaceAll(StringDecoder.decode(130, seed * 5 % seed == 0 ? "" : b_2.t(67, "")), "");
        seed = StringDecoder.seed();
        result = result.replaceAll(StringDecoder.decode(11, seed * 4 % seed != 0 ? b_2.t(17, "") : ""), "");
        seed = StringDecoder.seed();
        result = result.replaceAll(StringDecoder.decode(1701, seed * 4 % seed != 0 ? StringDecoder.decode(78, "") : ""), "");
        seed = StringDecoder.seed();
        return result.replaceAll(StringDecoder.decode(2655, seed * 4 % seed != 0 ? StringDecoder.decode(113, "") : ""), "")
                .replaceAll("", "")
                .trim();
    }

    /** Hides the loading label once the page has answered. */
    public final void hideProgress() {
        // titleView is only assigned in onCreateView, so it is null if this runs before the view
        // exists.
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears loadStarted before dismissing so the loadStarted check in onDismiss skips a second
     * stop; a later onCreateView can then start PageLoader again.
     */
    public final void releaseAndDismiss() {
        this.loadStarted = false;

        final LocalImageLoader loader = this.pageLoader;
        if (loader != null) {
            loader.stop();
        }

        this.dismiss();
    }

    /**
     * brn and uuid identify the asset; preloadAsset sends brn when it is non-empty and falls back
     * to uuid otherwise.
     */
    public String assetTypeId;
    public String brn;
    public String uuid;

    /**
     * Runs StoreAssetAction with code 0 on the UI thread; getActivity() must be non-null, so the
     * fragment has to be attached.
     */
    public final void runOnUiThreadTask() {
        this.getActivity().runOnUiThread(new StoreAssetAction(this, 0));
    }

    /**
     * Fills the entrance map from the stored book, adds login and offline data when present, and
     * serializes the state into stateJson. backLabel is passed through unchanged; collect may be
     * null for an online view.
     */
    public final void preloadAsset(String backLabel, Collect collect) {
        int seed = StringDecoder.seed();
        matchesAssetType = StringDecoder.decode(-30, seed * 5 % seed != 0 ? StringDecoder.decode(101, "") : "").equals(this.assetTypeId);
        seed = StringDecoder.seed();
        StringDecoder.decode(4, seed * 2 % seed != 0 ? b_2.t(85, "") : "");
        seed = StringDecoder.seed();
        StringDecoder.decode(23, seed * 3 % seed != 0 ? StringDecoder.decode(99, "") : "");

        // The lookup result is dereferenced field by field below, so a missing book for this
        // vendor and app name ends in a NullPointerException.
        BookEntry book = new AssetStore(4).findByKeysRaw(this.vendor, AppConfig.appName);

        HashMap<String, Object> bookInfoToJson = new HashMap<>();

        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(-1, seed * 3 % seed != 0 ? StringDecoder.decode(49, "") : ""), book.bookKey);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(5, seed * 3 % seed != 0 ? b_2.t(120, "") : ""), book.bookHash);
        seed = StringDecoder.seed();
        // Integer.parseInt throws NumberFormatException unless bookSubtitle is a decimal int, so
        // that field must hold digits; the same holds for bookDate and bookIdentifier further
        // down.
        bookInfoToJson.put(StringDecoder.decode(969, seed * 5 % seed != 0 ? b_2.t(125, "") : ""), Integer.parseInt(book.bookSubtitle));
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(49, seed * 5 % seed != 0 ? StringDecoder.decode(3, "") : ""), book.bookNote);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(153, seed * 3 % seed == 0 ? "" : StringDecoder.decode(85, "")), book.bookSource);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(2537, seed * 2 % seed == 0 ? "" : b_2.t(22, "")), book.bookCategory);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(79, "") : ""), book.bookLanguage);
        seed = StringDecoder.seed();
        String rightsKey = StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : StringDecoder.decode(101, ""));
        seed = StringDecoder.seed();
        // Stores a boolean rather than the raw string: true only when bookRights equals the
        // decoded constant.
        bookInfoToJson.put(rightsKey, StringDecoder.decode(77, seed * 2 % seed == 0 ? "" : StringDecoder.decode(20, "")).equals(book.bookRights));

        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(104, "")), book.bookIsbn);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(80, seed * 4 % seed == 0 ? "" : b_2.t(93, "")), book.bookSeries);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(-42, seed * 3 % seed == 0 ? "" : b_2.t(51, "")), book.bookAuthor);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(3, seed * 2 % seed != 0 ? b_2.t(25, "") : ""), book.bookPublisher);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(897, seed * 2 % seed != 0 ? b_2.t(22, "") : ""), book.bookCover);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(-47, seed * 4 % seed != 0 ? b_2.t(94, "") : ""), book.bookPath);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(35, seed * 4 % seed != 0 ? b_2.t(36, "") : ""), book.bookTitle);
        seed = StringDecoder.seed();
        String formatKey = StringDecoder.decode(10, seed * 4 % seed != 0 ? b_2.t(37, "") : "");
        String format = book.bookFormat;
        seed = StringDecoder.seed();
        String formatPattern = StringDecoder.decode(137, seed * 3 % seed != 0 ? b_2.t(83, "") : "");
        seed = StringDecoder.seed();
        // bookFormat must be non-null; every match of the decoded pattern is replaced before the
        // value goes into the map.
        bookInfoToJson.put(formatKey, format.replaceAll(formatPattern, StringDecoder.decode(165, seed * 5 % seed == 0 ? "" : StringDecoder.decode(49, ""))));
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(-92, seed * 4 % seed != 0 ? StringDecoder.decode(105, "") : ""), Integer.parseInt(book.bookDate));
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(46, seed * 5 % seed == 0 ? "" : b_2.t(44, "")), Integer.parseInt(book.bookIdentifier));
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(133, seed * 3 % seed == 0 ? "" : StringDecoder.decode(18, "")), book.bookFile);

        int rowIndex = book.bookRetries;
        seed = StringDecoder.seed();
        StringDecoder.decode(35, seed * 4 % seed == 0 ? "" : b_2.t(44, "")).equals(book.bookKey);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(1275, seed * 2 % seed == 0 ? "" : b_2.t(9, "")), rowIndex);

        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(899, seed * 2 % seed == 0 ? "" : b_2.t(100, "")), book.bookProgressPercent);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(11, "")), book.bookToken);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(-67, seed * 4 % seed != 0 ? StringDecoder.decode(113, "") : ""), book.bookTags);

        // The list gets at most one entry, the parsed bookLocation. When a location exists, the
        // same list object is stored under two keys; when it is null or empty, only the second key
        // is set, holding an empty list.
        ArrayList<Integer> chapterIndexes = new ArrayList<>();
        if (book.bookLocation != null && book.bookLocation.length() > 0) {
            chapterIndexes.add(Integer.parseInt(book.bookLocation));
            seed = StringDecoder.seed();
            bookInfoToJson.put(StringDecoder.decode(33, seed * 5 % seed != 0 ? StringDecoder.decode(104, "") : ""), chapterIndexes);
        }
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(14, seed * 5 % seed == 0 ? "" : StringDecoder.decode(115, "")), chapterIndexes);
        seed = StringDecoder.seed();
        bookInfoToJson.put(StringDecoder.decode(225, seed * 2 % seed == 0 ? "" : StringDecoder.decode(97, "")), book.bookChapters);

        // A login is built only when PlaybackTimeline knows this vendor and that entry carries a
        // session; otherwise loginUser stays null and is left out of the state.
        BookEntry book2 = PlaybackTimeline.getInstance().findBook(this.vendor);
        LoginResultObj loginUser = null;
        if (book2 != null) {
            final AccountInfo session = PlaybackTimeline.getInstance().findBook(this.vendor).bookSession;
            if (session != null) {
                this.userId = session.userId;
                loginUser = new LoginResultObj();
                loginUser.setAccount(session.account);
                loginUser.setVendor(this.vendor);
                // Each call generates a fresh random token and writes it back into session.token,
                // so the session and the serialized login hold the same value.
                loginUser.setToken(UUID.randomUUID().toString());
                session.token = loginUser.getToken();
                loginUser.setEmail(session.email);
                loginUser.setSerialId(session.serialId);
                // Domain id is vendor followed by userId, lowercased; for example vendor "Abc" and
                // userId "U7" give "abcu7".
                loginUser.setDomainId((this.vendor + "" + session.userId).toLowerCase());
                loginUser.setPinCode(session.pinCode);
                loginUser.setUserId(session.userId);
            }
        }
        HashMap<String, String> offlineMetadata = null;
        // Offline mode is set purely by whether a Collect was passed; offlineMetadata stays null
        // when it was not.
        this.isOffline = collect != null;
        if (collect != null) {
            offlineMetadata = new HashMap<>();
            seed = StringDecoder.seed();
            offlineMetadata.put(StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : b_2.t(22, "")), collect.getTitle());
            seed = StringDecoder.seed();
            String pathKey = StringDecoder.decode(116, seed * 2 % seed == 0 ? "" : StringDecoder.decode(111, ""));
            // Uses the EPUB format string when present and falls back to the non-EPUB one.
            String fileNames = collect.getEpubFormatString() != null ? collect.getEpubFormatString() : collect.getNonepubFormatString();
            // Builds the local path from the SD card data path, the collect's vendor and delegate
            // user id, and a suffix derived from its id and file names.
            StringBuilder pathBuilder = new StringBuilder().append(AppConfig.sdcardDataPath).append(collect.getVendor())
                    .append("").append(collect.getDelegateUserId()).append("")
                    .append(com.bumptech.glide.c_2.suffixForMimeType(collect.getId(), fileNames));
            int libSeed = b_2.s();
            String filePath = ColorNames.build(134, libSeed * 5 % libSeed == 0 ? "" : b_2.t(65, ""), pathBuilder);
            // The path is stored only when the check on it returns true; otherwise the key maps to
            // null.
            offlineMetadata.put(pathKey, m.x(filePath) ? filePath : null);
        }
        AssetInfoPreLoadState state = new AssetInfoPreLoadState();
        // TextUtils.isEmpty treats null and "" alike, so uuid is used in both cases.
        if (!TextUtils.isEmpty(this.brn)) {
            state.setBrn(this.brn);
        } else {
            state.setUuid(this.uuid);
        }
        state.setAssetTypeId(this.assetTypeId);
        state.setEntrance(bookInfoToJson);
        seed = StringDecoder.seed();
        state.setDevice(StringDecoder.decode(157, seed * 4 % seed != 0 ? b_2.t(84, "") : ""));
        state.setPlatform(AppConfig.platformName);

        if (loginUser != null) {
            state.setLoginUser(loginUser);
        }
        seed = StringDecoder.seed();
        state.setThemeName(StringDecoder.decode(6, seed * 3 % seed != 0 ? StringDecoder.decode(32, "") : ""));
        state.setLocalization(AppConfig.appName);
        state.setCacheCover(true);
        state.setBackLabel(backLabel);
        state.setOfflineMetadata(offlineMetadata);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lets NaN and infinite float values serialize instead of making Gson throw.
        gsonBuilder.serializeSpecialFloatingPointValues();
        this.stateJson = gsonBuilder.create().toJson(state);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(2131558472, container, false);

        final Window window = this.getDialog().getWindow();
        if (window != null) {
            // Requests a window feature before any content is added to the window.
            window.requestFeature(1);
        }

        titleView = v.findViewById(R.id.title2_tv);

        this.webView = v.findViewById(R.id.assetWeb);

        // Long presses on the page are handed to LongClickConsumer.
        webView.setOnLongClickListener(new LongClickConsumer(2));

        // The bridge's host is this dialog, so page scripts call back into it through
        // HostCallback.
        WebAppInterface jsInterface = new WebAppInterface();
        int seed = StringDecoder.seed();
        StringDecoder.decode(9, seed * 2 % seed == 0 ? "" : b_2.t(94, ""));
        jsInterface.host = this;
        int libSeed = b_2.s();
        webView.addJavascriptInterface(jsInterface, b_2.t(19, libSeed * 3 % libSeed != 0 ? b_2.t(85, "") : ""));

        WebSettings webSettings = webView.getSettings();
        // JavaScript, file access, script-opened windows and DOM storage are enabled, while HTTP
        // content inside HTTPS pages is always blocked.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Clears the cache, including disk files, before the first load so no earlier copy of the
        // page is reused.
        webView.clearCache(true);
        final WebView webView2 = this.webView;

        seed = StringDecoder.seed();
        final String assetsUrl = StringDecoder.decode(167, seed * 2 % seed == 0 ? "" : b_2.t(62, ""));

        webView2.loadUrl(assetsUrl);
        this.webView.reload();

        // The page and console clients are attached after the initial loadUrl and reload calls.
        this.webView.setWebViewClient(new WebPageClient(this, 5));
        this.webView.setWebChromeClient(new WebConsoleLogger());
        // StoreAssetAction with code 7 runs on the handler's thread 3000 ms after the view is
        // built.
        this.handler.postDelayed(new StoreAssetAction(this, 7), 3000L);
        seed = StringDecoder.seed();
        final String externalPath = StringDecoder.decode(161, seed * 3 % seed == 0 ? "" : b_2.t(41, ""));
        // Shared loader instance, created on first use
        if (LocalImageLoader.instance == null) {
            // externalPath is used only when the instance is first created; later dialogs reuse
            // the loader with whatever path it was built with.
            LocalImageLoader.instance = new LocalImageLoader(externalPath, 0);
        }
        LocalImageLoader loader = LocalImageLoader.instance;
        this.pageLoader = loader;
        Activity activity = this.getActivity();
        Activity weakActivity = (Activity) new WeakReference<>(activity).get();
        // Glide.with(activity) returns a request manager tied to that activity's lifecycle.
        loader.context = com.bumptech.glide.Glide.with(weakActivity);
        // The guard keeps repeated onCreateView calls from starting a second PageLoader while
        // loadStarted is still true.
        if (!this.loadStarted) {
            this.loadStarted = true;
            new PageLoader(this, 4).start();
        }
        seed = StringDecoder.seed();
        // A second decoded URL is loaded after the loader setup, after the clients are in place.
        webView.loadUrl(StringDecoder.decode(59, seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, "")));

        return v;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the loader only while loadStarted is still true; after releaseAndDismiss the flag
        // is already false, so this is skipped.
        if (this.loadStarted) {
            if (this.pageLoader != null) {
                this.pageLoader.stop();
            }
        }
        // The host activity must be both a PelteToActivity and a ZalneTorBase, or the casts throw
        // ClassCastException; it clears the activity's dialog reference and calls
        // maybeShowFeedback(false).
        if (this.getActivity() != null) {
            ((PelteToActivity) this.getActivity()).dialogFragment2 = null;

            ((ZalneTorBase) this.getActivity()).maybeShowFeedback(false);
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // getDimension returns pixels as a float, and the int cast truncates, so 540.75 becomes
        // 540.
        final float screenWidth = this.getResources().getDimension(2131165380);
        final float screenHeight = this.getResources().getDimension(2131165379);

        this.dialogWidth = (int) screenWidth;
        this.dialogHeight = (int) screenHeight;

        final Dialog dialog = this.getDialog();
        final Window window = dialog.getWindow();
        // Resizes only when both sizes are non-zero, which also skips the case where a dimension
        // resolves to less than one pixel.
        if (window != null && dialogWidth != 0 && dialogHeight != 0) {
            window.setLayout(dialogWidth, dialogHeight);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        final Dialog dialog = this.getDialog();
        final Window window = dialog.getWindow();
        // Reapplies the size saved by onConfigurationChanged; before any configuration change both
        // are zero and the default dialog size is kept.
        if (window != null && dialogWidth != 0 && dialogHeight != 0) {
            window.setLayout(dialogWidth, dialogHeight);
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title area and makes the window background transparent so only the inflated
        // layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();

        final Window window = this.getDialog().getWindow();

        if (window != null) {

            final WindowManager.LayoutParams windowParams = window.getAttributes();

            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            windowParams.dimAmount = 0f;

            window.setAttributes(windowParams);
        }
    }
}
