/*
 * Routes the WebView callbacks of many different screens through one WebViewClient. The kind
 * chosen in the constructor picks a branch in each callback, and that branch casts target to the
 * host type it expects: kind 2 a WebViewDialogFragment, kind 7 a LoginPopup, and any kind not
 * listed in onPageFinished a NewWebsiteDrawerLayout. A frequent pattern on page finish is to lock
 * the host, load one fixed URL, and then load a second URL that wraps host state such as stateJson
 * or authJson, so the loaded page receives app data. Link clicks are kept in the host WebView,
 * handed to another activity through an Intent, or turned into a popup or an in-book jump. HTTP
 * and network errors dismiss progress UI, pass status codes to the host or load a fallback URL,
 * depending on kind.
 */
package app.drm.loader;

import app.zalnetor.PageObject;

import app.assettags.ErrorWebDialogFragment;
import app.assettags.WebDialogFragment;
import app.assettags.WebViewDialogFragment;

import app.imageloader.AssetWebDialog;

import app.reading.LoginPopup;
import app.pelteto.ZalneTorWebController;
import app.reading.StoreAssetPopup;

import strings.StringDecoder;

import app.task.DataTask;

import app.server.StoreWebController;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.h_2;

import com.google.android.play.core.appupdate.b_2;

import com.google.gson.GsonBuilder;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;
import com.ralrelix.ralrelix3.eink.personal.LoginPreLoadState;
import com.ralrelix.newepub.NewBTWebView;
import com.ralrelix.newepub.search.NewWebsiteDrawerLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A single instance serves one host and one kind for its whole life, because both fields are
 * final. Pairing a kind with a target of the wrong type fails with ClassCastException the first
 * time a branch that uses target runs, not at construction.
 */
public final class WebPageClient extends WebViewClient {
    /**
     * The host object whose views, WebView and state fields the callbacks read and change. It is
     * typed as Object so one client class can serve unrelated hosts, and each branch casts it to
     * the host type that kind expects.
     */
    public final Object target;
    // Selects which host object the callbacks below act on.
    public final int kind;

    /**
     * Stores the kind without checking it. Any value not handled by a callback's switch falls
     * through to that callback's default branch.
     */
    public WebPageClient(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError WebResourceError) {
        // Only kind 3 adds behaviour. Every other kind defers to the platform default, which
        // forwards main-frame errors to the deprecated onReceivedError overload further down, and
        // that is how kinds 5 to 8 and 11 get their error handling on newer API levels.
        switch (this.kind) {
            case 3:
                super.onReceivedError(webView, webResourceRequest, WebResourceError);
                // The same handleLoadError receives network error codes here and HTTP status codes
                // from onReceivedHttpError, so the fragment sees both kinds of failure through one
                // entry point.
                ErrorWebDialogFragment.handleLoadError((ErrorWebDialogFragment) this.target, WebResourceError.getErrorCode());
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, WebResourceError);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Kind 2 shows the dialog's progress bar when a page starts loading, and onPageFinished
        // hides it again for the same kind, so the bar tracks each navigation.
        switch (this.kind) {
            case 2:
                super.onPageStarted(webView, str, bitmap);
                ((WebViewDialogFragment) this.target).progressBar.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPageStarted(webView, str, bitmap);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        switch (this.kind) {
            // Decides whether a clicked link leaves the app. If any of three prefixes matches, an
            // activity is started for it. Otherwise the link is loaded in the activity's own
            // WebView. Both paths return true, so the WebView never navigates by itself on this
            // route.
            case 1:
                {
                    boolean startsWith;
                    // If checking the first prefix throws, returning false lets the WebView load
                    // the URL itself, and the host is never cast.
                    try {
                        int key = StringDecoder.key();
                        startsWith = str.startsWith(StringDecoder.decode(154,
                                key * 5 % key == 0 ? "" : b_2.t(91, "")));
                    } catch (Exception unused) {
                        return false;
                    }
                    PelteToActivity activity = (PelteToActivity) this.target;
                    try {
                        // The three prefix checks stop at the first match, so later decode calls
                        // run only when the earlier prefixes did not match.
                        boolean external = startsWith;
                        if (!external) {
                            int key = StringDecoder.key();
                            external = str.startsWith(StringDecoder.decode(2703,
                                    key * 2 % key != 0 ? b_2.t(62, "") : ""));
                        }
                        if (!external) {
                            int key = StringDecoder.key();
                            external = str.startsWith(StringDecoder.decode(5,
                                    key * 3 % key != 0 ? b_2.t(37, "") : ""));
                        }
                        if (external) {
                            int key = StringDecoder.key();
                            int key2;
                            // A URL with the fourth prefix is parsed as an intent URI with flags 0
                            // and then restricted by browsableIntent. Any other external URL
                            // becomes a plain Intent built from a decoded action and the parsed
                            // Uri.
                            activity.startActivity(str.startsWith(StringDecoder.decode(35,
                                    key * 3 % key == 0 ? "" : StringDecoder.decode(80, "")))
                                    ? browsableIntent(Intent.parseUri(str, 0))
                                    : new Intent(StringDecoder.decode(24,
                                    (key2 = StringDecoder.key()) * 3 % key2 == 0 ? ""
                                    : b_2.t(88, "")),
                                    Uri.parse(str)));
                            // Returning true tells the WebView the app handled the link, so the
                            // current page stays loaded behind the started activity.
                            return true;
                        }
                    } catch (Exception e) {
                        // Failures such as a malformed intent URI, or no activity to handle the
                        // Intent, make the method return false, so the WebView falls back to
                        // loading the URL itself.
                        return false;
                    }
                    // Loading explicitly and returning true, instead of returning false, keeps
                    // navigation in the activity's webView field even if the callback's webView
                    // argument is a different view.
                    activity.webView.loadUrl(str);
                    return true;
                }
            case 2:
                {
                    // These two decode results are not kept. Only the third decoded string decides
                    // the first branch.
                    int key1 = StringDecoder.key();
                    StringDecoder.decode(86, key1 * 3 % key1 == 0 ? "" : b_2.t(63, ""));
                    int key2 = StringDecoder.key();
                    StringDecoder.decode(893, key2 * 4 % key2 == 0 ? "" : b_2.t(3, ""));
                    int key3 = StringDecoder.key();
                    boolean contains = str.contains(StringDecoder.decode(3591,
                            key3 * 5 % key3 != 0 ? b_2.t(94, "") : ""));
                    // Kind 2 turns matching links into a popup on the hosting PelteToActivity and
                    // otherwise keeps browsing inside the dialog's WebView.
                    WebViewDialogFragment fragment = (WebViewDialogFragment) this.target;
                    if (contains) {
                        int key4 = StringDecoder.key();
                        // The first popup route needs two substrings in the URL. In that case the
                        // vendor value is a fixed decoded string, not taken from the URL.
                        if (str.contains(StringDecoder.decode(3,
                                key4 * 5 % key4 == 0 ? "" : b_2.t(108, "")))) {
                            int key5 = StringDecoder.key();
                            String vendor = StringDecoder.decode(2679,
                                    key5 * 4 % key5 != 0 ? b_2.t(24, "") : "");
                            // Uri.getQueryParameter returns null when a parameter is absent, so
                            // showPopupFragment can receive null for either value.
                            Uri parse = Uri.parse(str);
                            int key6 = StringDecoder.key();
                            String queryParameter = parse.getQueryParameter(StringDecoder.decode(793,
                                    key6 * 2 % key6 == 0 ? "" : StringDecoder.decode(27, "")));
                            int key7 = StringDecoder.key();
                            String queryParameter2 = parse.getQueryParameter(StringDecoder.decode(21,
                                    key7 * 4 % key7 == 0 ? "" : StringDecoder.decode(31, "")));
                            ((PelteToActivity) fragment.getActivity())
                                    .showPopupFragment(queryParameter2, vendor, queryParameter, null, null);
                            // Going back afterwards leaves the dialog on the page that held the
                            // link, not on a blank or intercepted page. When there is no history,
                            // the WebView stays where it is.
                            if (fragment.webView.canGoBack()) {
                                fragment.webView.goBack();
                            }
                            return true;
                        }
                    }
                    // A URL that contains neither of these two substrings is ordinary navigation
                    // and stays in the dialog. A URL that contains either one falls through to the
                    // second popup route.
                    int key4 = StringDecoder.key();
                    if (!str.contains(StringDecoder.decode(75,
                            key4 * 3 % key4 != 0 ? b_2.t(9, "") : ""))) {
                        int key5 = StringDecoder.key();
                        if (!str.contains(StringDecoder.decode(5,
                                key5 * 3 % key5 != 0 ? StringDecoder.decode(125, "") : ""))) {
                            fragment.webView.loadUrl(str);
                            return true;
                        }
                    }
                    Uri parse = Uri.parse(str);
                    // Here the vendor is the first path segment. A URL with no path segments makes
                    // get(0) throw IndexOutOfBoundsException out of this callback.
                    String vendor = parse.getPathSegments().get(0);
                    int key5 = StringDecoder.key();
                    String queryParameter = parse.getQueryParameter(StringDecoder.decode(68,
                            key5 * 4 % key5 == 0 ? "" : b_2.t(25, "")));
                    int key6 = StringDecoder.key();
                    String queryParameter2 = parse.getQueryParameter(StringDecoder.decode(-46,
                            key6 * 5 % key6 != 0 ? StringDecoder.decode(53, "") : ""));
                    ((PelteToActivity) fragment.getActivity())
                            .showPopupFragment(queryParameter2, vendor, queryParameter, null, null);
                    if (fragment.webView.canGoBack()) {
                        fragment.webView.goBack();
                    }
                    // The second popup route also returns true, so the intercepted URL is never
                    // loaded by the WebView.
                    return true;
                }
            case 10:
                {
                    // For kind 10 the target is an h_2 whose field d is cast to NewBTWebView and
                    // whose field c is cast to a String. Setting linkHandled marks on that view
                    // that this client intercepted a link.
                    h_2 holder = (h_2) this.target;
                    ((NewBTWebView) holder.d).linkHandled = true;
                    if (str.contains("")) {
                        Intent intent = new Intent("");
                        intent.setData(Uri.parse(str));
                        ((NewBTWebView) holder.d).hostActivity.startActivity(intent);
                    } else if (str.contains("")) {
                        // The root is rebuilt with the delegate user id replaced by its
                        // URLEncoder.encode form, so it matches the encoded text of that id inside
                        // a loaded URL. For example, an id containing a space appears with a plus
                        // sign in both.
                        String opfRoot = ((NewBTWebView) holder.d).hostActivity.getOpfRoot()
                                .replace(((NewBTWebView) holder.d).asset.getDelegateUserId(),
                                URLEncoder.encode(((NewBTWebView) holder.d).asset.getDelegateUserId()));
                        if (str.contains(opfRoot)) {
                            // Everything after the first occurrence of the root is the
                            // book-relative target. The split gives its first piece as the path
                            // and its second piece as the anchor.
                            int indexOf = str.indexOf(opfRoot);
                            String path = str.substring(opfRoot.length() + indexOf);
                            String anchor;
                            if (path.contains("")) {
                                String[] parts = path.split("");
                                path = parts[0];
                                anchor = parts[1];
                            } else {
                                anchor = null;
                            }
                            if ("".equals(path) && anchor != null) {
                                ((NewBTWebView) holder.d).loadUrl("" + anchor + "");
                            } else {
                                ((NewBTWebView) holder.d).hostActivity.jumpByHyperLink(path, anchor);
                            }
                        }
                    }
                    // Kind 10 always reports the link as handled, so the WebView itself never
                    // follows it, whichever branch ran.
                    return true;
                }
            default:
                // Kinds without a branch here keep the platform's default decision.
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            // Kind 0 sends the host's stateJson into the page at most once per reset of
            // inProgress. The block is skipped when stateJson equals a decoded value.
            case 0:
                {
                    super.onPageFinished(webView, str);
                    BaseVideoActivity dialog = (BaseVideoActivity) this.target;
                    String tag = dialog.pendingToken;
                    int key1 = StringDecoder.key();
                    StringDecoder.decode(-14, 4 * key1 % key1 == 0 ? "" : b_2.t(71, ""));
                    String stateJson = dialog.stateJson;
                    int key2 = StringDecoder.key();
                    // compareAndSet lets only the first finished page that finds the flag clear
                    // run the load. Later page finishes, including the one caused by this load,
                    // skip it until something resets inProgress.
                    if (!stateJson.equals(StringDecoder.decode(82,
                            key2 * 5 % key2 == 0 ? "" : b_2.t(98, "")))
                            && dialog.inProgress.compareAndSet(false, true)) {
                        int key3 = StringDecoder.key();
                        StringDecoder.decode(5, key3 * 2 % key3 == 0 ? "" : StringDecoder.decode(121, ""));
                        WebView dialogWebView = dialog.webView;
                        StringBuilder builder = new StringBuilder();
                        int key4 = StringDecoder.key();
                        builder.append(StringDecoder.decode(-13,
                                3 * key4 % key4 != 0 ? StringDecoder.decode(84, "") : ""))
                                .append(dialog.stateJson);
                        int key5 = StringDecoder.key();
                        // The second URL is the host's stateJson placed between two decoded
                        // pieces, so the page receives the current state text.
                        dialogWebView.loadUrl(builder.append(StringDecoder.decode(54,
                                5 * key5 % key5 == 0 ? "" : b_2.t(14, ""))).toString());
                    }
                    return;
                }
            case 1:
                {
                    super.onPageFinished(webView, str);
                    int key1 = StringDecoder.key();
                    // The page-finished work is skipped when the finished URL equals this decoded
                    // value.
                    if (!StringDecoder.decode(-66, 5 * key1 % key1 != 0 ? StringDecoder.decode(15, "") : "").equals(str)) {
                        PelteToActivity activity = (PelteToActivity) this.target;
                        // Once any other page finishes, the progress dialog is dismissed before
                        // the optional follow-up load.
                        activity.dismissProgressDialog();
                        int key2 = StringDecoder.key();
                        // When the finished URL contains this marker, a fixed decoded URL is
                        // loaded in the activity's WebView. That load finishes later and comes
                        // back through this same branch.
                        if (str.contains(StringDecoder.decode(129,
                                key2 * 2 % key2 != 0 ? b_2.t(33, "") : ""))) {
                            WebView activityWebView = activity.webView;
                            int key3 = StringDecoder.key();
                            activityWebView.loadUrl(StringDecoder.decode(78,
                                    3 * key3 % key3 != 0 ? b_2.t(59, "") : ""));
                        }
                    }
                    return;
                }
            case 2:
                // This pairs with the show in onPageStarted for kind 2.
                super.onPageFinished(webView, str);
                ((WebViewDialogFragment) this.target).progressBar.setVisibility(View.GONE);
                return;
            case 3:
                super.onPageFinished(webView, str);
                // The message view is hidden only while errorShown is false, so a page that
                // finishes after an error leaves the message visible.
                if (!((ErrorWebDialogFragment) this.target).errorShown) {
                    ((ErrorWebDialogFragment) this.target).messageView.setVisibility(View.GONE);
                }
                return;
            case 4:
                super.onPageFinished(webView, str);
                ((WebDialogFragment) this.target).titleView.setVisibility(View.GONE);
                return;
            // After any page other than the decoded one finishes, loads a fixed URL and then
            // stateJson wrapped between two decoded pieces.
            case 5:
                {
                    super.onPageFinished(webView, str);
                    int key1 = StringDecoder.key();
                    if (!StringDecoder.decode(168, key1 * 5 % key1 != 0 ? StringDecoder.decode(109, "") : "").equals(str)) {
                        AssetWebDialog assetWebDialog = (AssetWebDialog) this.target;
                        // Locking on the dialog keeps the two loads in order against other code
                        // that synchronizes on the same AssetWebDialog, and it reads stateJson
                        // under that lock.
                        synchronized (assetWebDialog) {
                            int key2 = StringDecoder.key();
                            assetWebDialog.webView.loadUrl(StringDecoder.decode(3,
                                    4 * key2 % key2 != 0 ? StringDecoder.decode(29, "") : ""));
                            StringBuilder builder = new StringBuilder();
                            int key3 = StringDecoder.key();
                            builder.append(StringDecoder.decode(1221,
                                    5 * key3 % key3 != 0 ? StringDecoder.decode(40, "") : ""))
                                    .append(assetWebDialog.stateJson);
                            int key4 = StringDecoder.key();
                            assetWebDialog.webView.loadUrl(builder.append(StringDecoder.decode(52,
                                    key4 * 2 % key4 == 0 ? "" : b_2.t(113, ""))).toString());
                        }
                    }
                    return;
                }
            // Kind 6 marks the popup initialized, hides its title, and starts a background
            // DataTask once the finished URL is not the decoded one.
            case 6:
                {
                    super.onPageFinished(webView, str);
                    int seed1 = b_2.s();
                    if (!b_2.t(151, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(36, "") : "").equals(str)) {
                        StoreAssetPopup popup = (StoreAssetPopup) this.target;
                        // The flag is set before the synchronized block below checks it, so on
                        // this thread the check passes. It would fail only if code synchronized on
                        // the popup cleared the flag in between.
                        popup.initialized = true;
                        popup.titleView.setVisibility(View.GONE);
                        String tag = ((StoreAssetPopup) this.target).TAG;
                        int seed2 = b_2.s();
                        b_2.t(-3, 4 * seed2 % seed2 != 0 ? b_2.t(67, "") : "");
                        StoreAssetPopup storeAssetPopup = (StoreAssetPopup) this.target;
                        synchronized (storeAssetPopup) {
                            if (storeAssetPopup.initialized) {
                                // activityRef.get() returning null here would make
                                // getSharedPreferences throw NullPointerException, because the
                                // popup's activity is assumed still present.
                                Context context = (PelteToActivity) storeAssetPopup.activityRef.get();
                                int key2 = StringDecoder.key();
                                // Mode 0 is Context.MODE_PRIVATE. The string read from these
                                // preferences is not kept.
                                SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(637,
                                        key2 * 3 % key2 != 0 ? b_2.t(50, "") : ""), 0);
                                int key3 = StringDecoder.key();
                                sharedPreferences.getString(StringDecoder.decode(6,
                                        key3 * 5 % key3 != 0 ? StringDecoder.decode(24, "") : ""), null);
                                int key4 = StringDecoder.key();
                                StringDecoder.decode(114, 5 * key4 % key4 != 0 ? b_2.t(65, "") : "");
                                int key5 = StringDecoder.key();
                                StringDecoder.decode(81, 3 * key5 % key5 != 0 ? StringDecoder.decode(21, "") : "");
                                AllEntrancesData allEntrancesData = PelteToActivity.entrancesData;
                                DataTask dataTask = new DataTask();
                                // The listener is added before the task starts, so it is
                                // registered before any background work or callback can run. The
                                // DataTask runs on the shared thread pool, not the serial
                                // executor, so it does not wait behind other AsyncTasks.
                                PageObject actionTask = new PageObject(13, storeAssetPopup, dataTask);
                                dataTask.listeners.add(actionTask);
                                dataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    super.onPageFinished(webView, str);
                    int key1 = StringDecoder.key();
                    // Kind 7 stops at once when the finished URL equals this decoded value.
                    // Otherwise it builds a login pre-load state from the popup's BookEntry and
                    // sends it into the page.
                    if (StringDecoder.decode(5, key1 * 2 % key1 == 0 ? "" : StringDecoder.decode(114, "")).equals(str)) {
                        return;
                    }
                    ((LoginPopup) this.target).titleView.setVisibility(View.GONE);
                    LoginPopup loginPopup = (LoginPopup) this.target;
                    int seed1 = b_2.s();
                    b_2.t(329, seed1 * 4 % seed1 == 0 ? "" : b_2.t(35, ""));
                    // Every field of the book is copied into a map under a decoded key, so the
                    // resulting JSON holds one entry for each key.
                    BookEntry book = loginPopup.store;
                    String file = book.bookFile;

                    HashMap<String, Object> map = new HashMap<>();
                    int seed3 = b_2.s();
                    map.put(b_2.t(2379, seed3 * 2 % seed3 == 0 ? "" : b_2.t(64, "")), book.bookKey);
                    int seed4 = b_2.s();
                    map.put(b_2.t(63, seed4 * 2 % seed4 != 0 ? b_2.t(49, "") : ""), book.bookPath);
                    int seed5 = b_2.s();
                    String formatKey = b_2.t(134, seed5 * 3 % seed5 != 0 ? b_2.t(55, "") : "");
                    String format = book.bookFormat;
                    int seed7 = b_2.s();
                    String pattern = b_2.t(93, seed7 * 2 % seed7 == 0 ? "" : StringDecoder.decode(102, ""));
                    int seed9 = b_2.s();
                    map.put(formatKey, format.replaceAll(pattern,
                            b_2.t(77, seed9 * 5 % seed9 != 0 ? StringDecoder.decode(25, "") : "")));
                    int seed10 = b_2.s();
                    map.put(b_2.t(4, seed10 * 5 % seed10 != 0 ? b_2.t(115, "") : ""), book.bookFile);
                    int seed11 = b_2.s();
                    map.put(b_2.t(65, seed11 * 2 % seed11 != 0 ? b_2.t(39, "") : ""), book.bookHash);
                    int seed12 = b_2.s();
                    map.put(b_2.t(4, seed12 * 3 % seed12 == 0 ? "" : b_2.t(97, "")), book.bookTitle);
                    int seed13 = b_2.s();
                    map.put(b_2.t(6, seed13 * 2 % seed13 == 0 ? "" : b_2.t(91, "")), book.bookIsbn);
                    int seed14 = b_2.s();
                    // Integer.parseInt throws NumberFormatException when bookIdentifier,
                    // bookSubtitle, bookLocation or bookDate is not a decimal integer, and that
                    // exception leaves onPageFinished. For example, "42" becomes 42, but "" or
                    // "4a" throws.
                    map.put(b_2.t(777, seed14 * 3 % seed14 == 0 ? "" : b_2.t(62, "")),
                            Integer.parseInt(book.bookIdentifier));
                    int seed15 = b_2.s();
                    map.put(b_2.t(104, seed15 * 2 % seed15 != 0 ? StringDecoder.decode(74, "") : ""),
                            Integer.parseInt(book.bookSubtitle));
                    int seed16 = b_2.s();
                    map.put(b_2.t(102, seed16 * 3 % seed16 == 0 ? "" : StringDecoder.decode(95, "")), book.bookLanguage);
                    int seed17 = b_2.s();
                    map.put(b_2.t(6, seed17 * 5 % seed17 == 0 ? "" : b_2.t(17, "")), book.bookPublisher);
                    int seed18 = b_2.s();
                    map.put(b_2.t(765, seed18 * 3 % seed18 == 0 ? "" : StringDecoder.decode(6, "")), book.bookAuthor);
                    int seed19 = b_2.s();
                    map.put(b_2.t(159, seed19 * 4 % seed19 != 0 ? StringDecoder.decode(73, "") : ""), book.bookCover);
                    int seed20 = b_2.s();
                    map.put(b_2.t(36, seed20 * 3 % seed20 == 0 ? "" : StringDecoder.decode(5, "")), book.bookChapters);
                    // When bookLocation is empty or null the list stays empty. An empty list is
                    // still stored under the second key below, because that put runs regardless.
                    ArrayList<Integer> locationList = new ArrayList<>();
                    String locationStr = book.bookLocation;
                    if (locationStr != null && locationStr.length() > 0) {
                        locationList.add(Integer.parseInt(book.bookLocation));
                        int seed21 = b_2.s();
                        map.put(b_2.t(97, seed21 * 3 % seed21 != 0 ? StringDecoder.decode(95, "") : ""), locationList);
                    }
                    int seed21 = b_2.s();
                    map.put(b_2.t(279, seed21 * 5 % seed21 == 0 ? "" : b_2.t(111, "")), locationList);
                    int seed22 = b_2.s();
                    map.put(b_2.t(51, seed22 * 3 % seed22 != 0 ? StringDecoder.decode(100, "") : ""),
                            Integer.parseInt(book.bookDate));
                    int seed23 = b_2.s();
                    map.put(b_2.t(783, seed23 * 2 % seed23 != 0 ? b_2.t(47, "") : ""), book.bookSeries);
                    int seed24 = b_2.s();
                    String rightsKey = b_2.t(4, seed24 * 2 % seed24 == 0 ? "" : StringDecoder.decode(90, ""));
                    int seed26 = b_2.s();
                    // This entry is a Boolean, true only when bookRights equals the decoded value.
                    // It is never the rights text itself.
                    map.put(rightsKey,
                            b_2.t(75, seed26 * 2 % seed26 == 0 ? "" : StringDecoder.decode(60, "")).equals(book.bookRights));
                    int seed27 = b_2.s();
                    map.put(b_2.t(5, seed27 * 3 % seed27 == 0 ? "" : b_2.t(57, "")), book.bookToken);
                    int seed28 = b_2.s();
                    map.put(b_2.t(10, seed28 * 5 % seed28 == 0 ? "" : StringDecoder.decode(85, "")), book.bookProgressPercent);
                    int seed29 = b_2.s();
                    map.put(b_2.t(158, seed29 * 4 % seed29 != 0 ? StringDecoder.decode(4, "") : ""), book.bookSource);
                    int seed30 = b_2.s();
                    map.put(b_2.t(6, 5 * seed30 % seed30 != 0 ? b_2.t(72, "") : ""), book.bookCategory);
                    int seed31 = b_2.s();
                    map.put(b_2.t(1739, seed31 * 4 % seed31 == 0 ? "" : StringDecoder.decode(4, "")), book.bookTags);
                    int seed32 = b_2.s();
                    map.put(b_2.t(2303, seed32 * 4 % seed32 != 0 ? b_2.t(122, "") : ""), book.bookNote);
                    int retries = book.bookRetries;
                    int seed33 = b_2.s();
                    b_2.t(20, seed33 * 3 % seed33 == 0 ? "" : StringDecoder.decode(120, "")).equals(book.bookKey);
                    int seed34 = b_2.s();
                    // The retry count is stored boxed as an Integer, so it serializes as a JSON
                    // number.
                    map.put(b_2.t(-14, seed34 * 4 % seed34 == 0 ? "" : StringDecoder.decode(83, "")), retries);

                    // The map becomes the entrance of a LoginPreLoadState, and that state also
                    // carries a decoded device value plus the app and platform names from
                    // AppConfig.
                    LoginPreLoadState state = new LoginPreLoadState();
                    state.setEntrance(map);
                    int seed35 = b_2.s();
                    state.setDevice(b_2.t(1989, seed35 * 4 % seed35 == 0 ? "" : StringDecoder.decode(16, "")));
                    state.setLocalization(AppConfig.appName);
                    state.setPlatform(AppConfig.platformName);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Lets Gson write NaN and Infinity doubles in the book data instead of
                    // throwing IllegalArgumentException while serializing.
                    gsonBuilder.serializeSpecialFloatingPointValues();
                    // The JSON is kept in the popup's url field, and the locked block below reads
                    // it back from there.
                    loginPopup.url = gsonBuilder.create().toJson(state);

                    LoginPopup lp = (LoginPopup) this.target;
                    // Under the popup's lock, a fixed URL is loaded first and then the JSON
                    // wrapped between two decoded pieces, so other code locking the popup cannot
                    // interleave loads.
                    synchronized (lp) {
                        int key2 = StringDecoder.key();
                        lp.webView.loadUrl(StringDecoder.decode(6,
                                key2 * 3 % key2 == 0 ? "" : StringDecoder.decode(27, "")));
                        StringBuilder builder = new StringBuilder();
                        int key3 = StringDecoder.key();
                        builder.append(StringDecoder.decode(6,
                                3 * key3 % key3 == 0 ? "" : b_2.t(120, ""))).append(lp.url);
                        int key4 = StringDecoder.key();
                        lp.webView.loadUrl(builder.append(StringDecoder.decode(-2,
                                key4 * 2 % key4 != 0 ? b_2.t(80, "") : "")).toString());
                        int key5 = StringDecoder.key();
                        StringDecoder.decode(245, 4 * key5 % key5 != 0 ? b_2.t(85, "") : "");
                    }
                    return;
                }
            case 8:
                {
                    super.onPageFinished(webView, str);
                    int key1 = StringDecoder.key();
                    // Kind 8 sends stateJson to the page under the controller's lock when any page
                    // other than the decoded one finishes, and then hides the placeholder view.
                    if (!StringDecoder.decode(48, 4 * key1 % key1 != 0 ? b_2.t(52, "") : "").equals(str)) {
                        ZalneTorWebController personalWebPage = (ZalneTorWebController) this.target;
                        synchronized (personalWebPage) {
                            int key2 = StringDecoder.key();
                            personalWebPage.webView.loadUrl(StringDecoder.decode(35,
                                    5 * key2 % key2 == 0 ? "" : b_2.t(31, "")));
                            StringBuilder builder = new StringBuilder();
                            int key3 = StringDecoder.key();
                            builder.append(StringDecoder.decode(-30,
                                    key3 * 3 % key3 != 0 ? b_2.t(112, "") : ""))
                                    .append(personalWebPage.stateJson);
                            int key4 = StringDecoder.key();
                            // After the lock is released the placeholder is hidden, so it
                            // disappears only once both loads have been issued.
                            personalWebPage.webView.loadUrl(builder.append(StringDecoder.decode(645,
                                    3 * key4 % key4 != 0 ? StringDecoder.decode(74, "") : "")).toString());
                        }
                        ((ZalneTorWebController) this.target).placeholderView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 9:
                {
                    super.onPageFinished(webView, str);
                    FrontEpubActivity activity = (FrontEpubActivity) this.target;
                    // scriptLoaded makes this run once for each activity. It is set before the
                    // load, so the page finish caused by loading the preload URL does not run the
                    // block again.
                    if (!activity.scriptLoaded) {
                        int seed1 = b_2.s();
                        b_2.t(-65, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(92, ""));
                        int seed3 = b_2.s();
                        b_2.t(142, seed3 * 5 % seed3 != 0 ? b_2.t(77, "") : "");
                        activity.loadingView.setVisibility(View.GONE);
                        activity.scriptLoaded = true;
                        StringBuilder builder = new StringBuilder();
                        int seed5 = b_2.s();
                        builder.append(b_2.t(122, 3 * seed5 % seed5 != 0 ? b_2.t(102, "") : ""))
                                .append(activity.preloadJson);
                        int seed6 = b_2.s();
                        // Sends preloadJson into the page wrapped between two values from b_2.t,
                        // after the loading view has already been hidden.
                        activity.webView.loadUrl(builder.append(b_2.t(22,
                                5 * seed6 % seed6 != 0 ? b_2.t(73, "") : "")).toString());
                    }
                    return;
                }
            case 10:
                {
                    h_2 holder = (h_2) this.target;
                    // The platform default receives the holder's stored URL in c instead of the
                    // finished URL. Field c must be a String, or the cast throws.
                    super.onPageFinished(webView, (String) holder.c);
                    if (((String) holder.c).equals(str) || str.equals("")) {
                        ((NewBTWebView) holder.d).loadUrl("");
                    }
                    return;
                }
            case 11:
                // Kind 11 is handled by reload, which does its own call to the superclass.
                reload(webView, str);
                return;
            // Every kind without a case, including 4 and 10 in other callbacks, lands here only in
            // onPageFinished. The target is then assumed to be a NewWebsiteDrawerLayout, and its
            // progress bar is hidden before the default handling runs.
            default:
                ((NewWebsiteDrawerLayout) this.target).progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        switch (this.kind) {
            // For kind 1, an HTTP error on any request whose URL neither contains the first value
            // nor equals the second dismisses the progress dialog, so a failed sub-resource can
            // end the loading state.
            case 1:
                {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                    String url = webResourceRequest.getUrl().toString();
                    int seed1 = b_2.s();
                    if (!url.contains(b_2.t(6, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(77, "") : ""))) {
                        int seed2 = b_2.s();
                        if (!b_2.t(14, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(11, "") : "")
                                .equals(webResourceRequest.getUrl().toString())) {
                            ((PelteToActivity) this.target).dismissProgressDialog();
                        }
                    }
                    return;
                }
            case 3:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Passes the HTTP status code, such as 404, to the same handler that receives
                // network error codes.
                ErrorWebDialogFragment.handleLoadError((ErrorWebDialogFragment) this.target, webResourceResponse.getStatusCode());
                return;
            // Kind 5 ignores HTTP errors whose URL contains any of three decoded substrings. For
            // any other failing request, including sub-resources, it loads a fixed decoded URL in
            // the dialog's WebView.
            case 5:
                {
                    int key1 = StringDecoder.key();
                    if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(29,
                            key1 * 3 % key1 == 0 ? "" : StringDecoder.decode(76, "")))) {
                        int key2 = StringDecoder.key();
                        if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(78,
                                key2 * 5 % key2 != 0 ? StringDecoder.decode(78, "") : ""))) {
                            int key3 = StringDecoder.key();
                            if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(58,
                                    key3 * 3 % key3 != 0 ? b_2.t(43, "") : ""))) {
                                int key4 = StringDecoder.key();
                                StringDecoder.decode(45, key4 * 4 % key4 == 0 ? "" : b_2.t(19, ""));
                                int key5 = StringDecoder.key();
                                StringDecoder.decode(242, key5 * 5 % key5 != 0 ? b_2.t(63, "") : "");
                                webResourceRequest.getUrl().toString();
                                int key6 = StringDecoder.key();
                                StringDecoder.decode(61, key6 * 2 % key6 != 0 ? b_2.t(114, "") : "");
                                webResourceResponse.getStatusCode();
                                // Loading the replacement URL does not stop other pending
                                // requests, so several failing requests can each trigger this
                                // load.
                                WebView dialogWebView = ((AssetWebDialog) this.target).webView;
                                int key7 = StringDecoder.key();
                                dialogWebView.loadUrl(StringDecoder.decode(49,
                                        key7 * 5 % key7 == 0 ? "" : StringDecoder.decode(77, "")));
                            }
                        }
                    }
                    return;
                }
            // Same filter-and-replace flow as kind 5, applied to the StoreAssetPopup's WebView
            // with its own decoded substrings and fallback URL.
            case 6:
                {
                    int key1 = StringDecoder.key();
                    if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(154,
                            key1 * 2 % key1 == 0 ? "" : b_2.t(100, "")))) {
                        int key2 = StringDecoder.key();
                        if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(187,
                                key2 * 5 % key2 != 0 ? b_2.t(86, "") : ""))) {
                            int key3 = StringDecoder.key();
                            if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(103,
                                    key3 * 2 % key3 != 0 ? b_2.t(68, "") : ""))) {
                                int key4 = StringDecoder.key();
                                StringDecoder.decode(4, key4 * 5 % key4 != 0 ? StringDecoder.decode(20, "") : "");
                                int key5 = StringDecoder.key();
                                StringDecoder.decode(2013, key5 * 4 % key5 == 0 ? "" : b_2.t(102, ""));
                                webResourceRequest.getUrl().toString();
                                int key6 = StringDecoder.key();
                                StringDecoder.decode(71, key6 * 5 % key6 == 0 ? "" : b_2.t(82, ""));
                                webResourceResponse.getStatusCode();
                                WebView popupWebView = ((StoreAssetPopup) this.target).webView;
                                int key7 = StringDecoder.key();
                                popupWebView.loadUrl(StringDecoder.decode(945,
                                        key7 * 5 % key7 == 0 ? "" : StringDecoder.decode(20, "")));
                            }
                        }
                    }
                    return;
                }
            // Same flow again for the LoginPopup's WebView, with its substrings and fallback URL
            // taken from b_2.t instead of StringDecoder.
            case 7:
                {
                    int seed1 = b_2.s();
                    if (!webResourceRequest.getUrl().toString().contains(b_2.t(-47,
                            seed1 * 4 % seed1 != 0 ? StringDecoder.decode(94, "") : ""))) {
                        int seed3 = b_2.s();
                        if (!webResourceRequest.getUrl().toString().contains(b_2.t(-33,
                                seed3 * 5 % seed3 != 0 ? StringDecoder.decode(56, "") : ""))) {
                            int seed5 = b_2.s();
                            if (!webResourceRequest.getUrl().toString().contains(b_2.t(-29,
                                    seed5 * 2 % seed5 == 0 ? "" : StringDecoder.decode(60, "")))) {
                                int seed6 = b_2.s();
                                b_2.t(6, seed6 * 3 % seed6 != 0 ? StringDecoder.decode(36, "") : "");
                                int seed8 = b_2.s();
                                b_2.t(3, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(66, ""));
                                webResourceRequest.getUrl().toString();
                                int seed11 = b_2.s();
                                b_2.t(5, seed11 * 5 % seed11 == 0 ? "" : b_2.t(6, ""));
                                webResourceResponse.getStatusCode();
                                WebView popupWebView = ((LoginPopup) this.target).webView;
                                int seed13 = b_2.s();
                                popupWebView.loadUrl(b_2.t(5, seed13 * 4 % seed13 != 0 ? b_2.t(67, "") : ""));
                            }
                        }
                    }
                    return;
                }
            // For kind 8 the request URL and status code are read, but nothing is shown or loaded,
            // so the page keeps whatever the WebView rendered.
            case 8:
                {
                    String tag = ((ZalneTorWebController) this.target).logTag;
                    int key2 = StringDecoder.key();
                    StringDecoder.decode(76, key2 * 5 % key2 == 0 ? "" : StringDecoder.decode(17, ""));
                    webResourceRequest.getUrl().toString();
                    int key3 = StringDecoder.key();
                    StringDecoder.decode(783, key3 * 5 % key3 == 0 ? "" : StringDecoder.decode(71, ""));
                    webResourceResponse.getStatusCode();
                    return;
                }
            // Kind 11 passes failing requests that match none of the three substrings to b_2: the
            // URL and the status code go as strings to b_2.w, and a new Throwable goes to b_2.p.
            case 11:
                {
                    int key1 = StringDecoder.key();
                    if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(-77,
                            key1 * 3 % key1 != 0 ? b_2.t(48, "") : ""))) {
                        int key2 = StringDecoder.key();
                        if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(139,
                                key2 * 5 % key2 != 0 ? StringDecoder.decode(31, "") : ""))) {
                            int key3 = StringDecoder.key();
                            if (!webResourceRequest.getUrl().toString().contains(StringDecoder.decode(135,
                                    key3 * 3 % key3 == 0 ? "" : StringDecoder.decode(24, "")))) {
                                String tag = ((StoreWebController) this.target).tag;
                                int key5 = StringDecoder.key();
                                StringDecoder.decode(147, key5 * 5 % key5 == 0 ? "" : StringDecoder.decode(76, ""));
                                webResourceRequest.getUrl().toString();
                                int key6 = StringDecoder.key();
                                StringDecoder.decode(54, key6 * 3 % key6 == 0 ? "" : b_2.t(70, ""));
                                webResourceResponse.getStatusCode();
                                int key7 = StringDecoder.key();
                                b_2.w(StringDecoder.decode(2115, key7 * 3 % key7 != 0 ? b_2.t(77, "") : ""),
                                        webResourceRequest.getUrl().toString());
                                int key8 = StringDecoder.key();
                                b_2.w(StringDecoder.decode(67, key8 * 5 % key8 == 0 ? "" : b_2.t(75, "")),
                                        "" + webResourceResponse.getStatusCode());
                                int key9;
                                b_2.p(new Throwable(StringDecoder.decode(67,
                                        (key9 = StringDecoder.key()) * 2 % key9 == 0 ? "" : b_2.t(84, ""))));
                            }
                        }
                    }
                    return;
                }
            // Kinds without a case here keep the platform default for HTTP errors.
            default:
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                return;
        }
    }

    /**
     * The deprecated overload, reached directly on older API levels and through the platform's
     * default handling of main-frame errors on newer ones.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        switch (this.kind) {
            // Kinds 5, 7 and 8 make only decode calls here, so a main-frame network error leaves
            // their screens unchanged.
            case 5:
                {
                    int seed2 = b_2.s();
                    b_2.t(2, seed2 * 2 % seed2 != 0 ? b_2.t(41, "") : "");
                    int seed4 = b_2.s();
                    b_2.t(1769, seed4 * 5 % seed4 == 0 ? "" : b_2.t(34, ""));
                    int seed6 = b_2.s();
                    b_2.t(69, seed6 * 2 % seed6 != 0 ? StringDecoder.decode(18, "") : "");
                    return;
                }
            // For kind 6 a network error closes the StoreAssetPopup through dismiss, so the user
            // is not left with a popup that failed to load.
            case 6:
                {
                    int key1 = StringDecoder.key();
                    StringDecoder.decode(11, key1 * 5 % key1 != 0 ? b_2.t(104, "") : "");
                    int key2 = StringDecoder.key();
                    StringDecoder.decode(33, key2 * 4 % key2 != 0 ? b_2.t(74, "") : "");
                    int key3 = StringDecoder.key();
                    StringDecoder.decode(-1, key3 * 4 % key3 != 0 ? b_2.t(47, "") : "");
                    ((StoreAssetPopup) this.target).dismiss();
                    return;
                }
            case 7:
                {
                    int seed2 = b_2.s();
                    b_2.t(41, seed2 * 2 % seed2 == 0 ? "" : b_2.t(121, ""));
                    int seed4 = b_2.s();
                    b_2.t(-27, seed4 * 4 % seed4 != 0 ? b_2.t(25, "") : "");
                    int seed6 = b_2.s();
                    b_2.t(71, seed6 * 5 % seed6 == 0 ? "" : b_2.t(113, ""));
                    return;
                }
            case 8:
                {
                    String tag = ((ZalneTorWebController) this.target).logTag;
                    int key2 = StringDecoder.key();
                    StringDecoder.decode(3, key2 * 4 % key2 == 0 ? "" : StringDecoder.decode(21, ""));
                    int key3 = StringDecoder.key();
                    StringDecoder.decode(5, key3 * 4 % key3 != 0 ? StringDecoder.decode(38, "") : "");
                    return;
                }
            // Kind 11 calls the superclass after its decode calls. For every other kind listed
            // above, the superclass is not called from this overload.
            case 11:
                {
                    String tag = ((StoreWebController) this.target).tag;
                    int key2 = StringDecoder.key();
                    StringDecoder.decode(3, key2 * 4 % key2 != 0 ? StringDecoder.decode(53, "") : "");
                    int key3 = StringDecoder.key();
                    StringDecoder.decode(39, key3 * 2 % key3 == 0 ? "" : b_2.t(91, ""));
                    super.onReceivedError(webView, i, str, str2);
                    return;
                }
            default:
                super.onReceivedError(webView, i, str, str2);
                return;
        }
    }

    /**
     * Changes the parsed intent so it resolves only to activities that accept browsable links.
     * Clearing the component and selector stops a URI from naming a particular component. Removing
     * the read, write, persistable and prefix URI grant flags keeps a link from passing URI
     * permissions. The same Intent object is changed and returned.
     */
    private static Intent browsableIntent(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * Kind 11's page-finished handling: apart from the decoded URL, every finished page makes the
     * StoreWebController receive a fixed URL and then its authJson wrapped between two pieces, and
     * hides its progress view.
     */
    private final void reload(WebView webView, String str) {
        super.onPageFinished(webView, str);
        int seed1 = b_2.s();
        if (!b_2.t(40, seed1 * 2 % seed1 != 0 ? b_2.t(5, "") : "").equals(str)) {
            StoreWebController assetThumbnailView = (StoreWebController) this.target;
            // Holding the controller's lock keeps the two loads in order and reads authJson under
            // the same lock that other synchronized code on the controller uses.
            synchronized (assetThumbnailView) {
                int seed2 = b_2.s();
                assetThumbnailView.webView.loadUrl(b_2.t(4,
                        seed2 * 3 % seed2 != 0 ? StringDecoder.decode(28, "") : ""));
                StringBuilder builder = new StringBuilder();
                int seed3 = b_2.s();
                builder.append(b_2.t(15, seed3 * 3 % seed3 != 0 ? StringDecoder.decode(110, "") : ""))
                        .append(assetThumbnailView.authJson);
                int seed4 = b_2.s();
                // The progress view is hidden only after the lock is released and both loads have
                // been issued. The tag read and the b_2.t result after it are not used further.
                assetThumbnailView.webView.loadUrl(builder.append(b_2.t(4,
                        seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(34, ""))).toString());
            }
            ((StoreWebController) this.target).progressView.setVisibility(View.GONE);
            String tag = ((StoreWebController) this.target).tag;
            int seed2 = b_2.s();
            b_2.t(143, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(5, "") : "");
        }
    }
}
