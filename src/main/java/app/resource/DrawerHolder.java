package app.resource;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.assettags.SwitchingWebViewClient;

import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.PersonalLoginDataObj;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * WebView controller of the shelf page (the third web page of the home screen, next to the bookshop and the
 * search/subscription pages). It keeps the page's WebView and loading view, retries a failed load up to
 * maxRetries times (WebNavTask mode 1, two seconds apart) and then shows an error dialog; the tasks in this
 * package push account lists, tab changes and asset updates into the page.
 */
public final class DrawerHolder {
    /** Tag of this controller's log lines (logTag and host name the same tag). */
    public final Object logTag = DrawerHolder.class.getSimpleName();
    public final Object host = logTag;

    public final Object handler = new Handler();
    public final Object activityRef;
    public Object webView;
    public View loadingView;

    /** Parameter appended to the page URL once the page has loaded. */
    public Object pageParameter;
    /** Argument kept for the next navigation (a vendor key for the QR scan or the detail page). */
    public Object pendingArg;
    /** The tab the home screen shows, as set by the activity. */
    public String selectedTab;

    public boolean busy;
    public boolean errorHandled;
    public int retryCount;
    public final int maxRetries = 3;
    public final Object retryTask = new WebNavTask(this, 1);

    public DrawerHolder(PelteToActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.webView = activity.findViewById(com.ralrelix.ralrelix3.R.id.storeMenuWebView);
    }

    /** Configures the page's WebView: JavaScript, storage and file access, and this controller's clients. */
    public final void setup() {
        WebView view = (WebView) webView;
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(new LongClickConsumer(5));
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        view.setWebViewClient(new SwitchingWebViewClient(this, 1));
        view.setWebChromeClient(new WebConsoleClient(this, 0));
    }

    /** A sync of the shelf has started: the page shows its loading state until the sync reports back. */
    public final void beginSync() {
        busy = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /** Reloads the shelf page (after the web modules were updated). */
    public final void refresh() {
        ((WebView) webView).reload();
    }

    /** Loads the page again after a failure. */
    public final void retry() {
        errorHandled = false;
        busy = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        ((WebView) webView).reload();
    }

    /** A page request failed: hide the loading view and schedule a retry. */
    public static void handleLoadFailure(DrawerHolder holder) {
        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (!holder.busy) {
            holder.busy = true;
            ((Handler) holder.handler).postDelayed((WebNavTask) holder.retryTask, 2000L);
        }
    }

    /** All retries failed: tell the user the page can't be loaded. */
    public static void showErrorDialog(DrawerHolder holder) {
        PelteToActivity activity = (PelteToActivity) ((WeakReference) holder.activityRef).get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(com.ralrelix.ralrelix3.R.string.shelf_load_failed))
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    /** The signed-in accounts of the given book entries, as the page's login objects (vendor and token). */
    public static ArrayList convertResults(List entries) {
        ArrayList result = new ArrayList();
        for (Object item : entries) {
            BookEntry entry = (BookEntry) item;
            PersonalLoginDataObj login = new PersonalLoginDataObj();
            login.setVendor(entry.bookKey);
            if (entry.bookSession != null) {
                login.setAccessToken(entry.bookSession.token);
            }
            result.add(login);
        }
        return result;
    }
}
