/*
 * Hosts a store entrance page in a popup web view, holding the activity through a weak reference.
 * The constructor inflates the layout, wires the close button, and exposes an EntranceJsInterface
 * bridge to page scripts. It then configures the web view and attaches its clients. Last, it loads
 * a page and then a file from the app's files directory. AssetPopupAction works on the public
 * webView field to push JSON data into the page, reset it or dismiss the popup. Unlike LoginPopup,
 * this popup sets no window flags on the activity.
 */
package app.reading;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drm.loader.WebPageClient;
import app.resource.LongClickConsumer;
import app.resource.WebConsoleClient;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.EntranceJsInterface;

import java.io.File;
import java.lang.ref.WeakReference;

import app.listeners.ButtonClickListener;
import strings.StringDecoder;
import text.ColorNames;

public final class StoreAssetPopup extends PopupWindow implements reading.EntranceListener {
    public final RelativeLayout container;
    public final String TAG;
    public final WeakReference activityRef;

    /**
     * Starts out false in the constructor.
     */
    public boolean initialized;
    public final WebView webView;
    public final TextView titleView;

    public StoreAssetPopup(final PelteToActivity activity) {
        this.TAG = StoreAssetPopup.class.getSimpleName();
        this.initialized = false;
        this.activityRef = new WeakReference<>(activity);
        final View inflate = View.inflate((Context)this.activityRef.get(), 2131558580, null);
        this.setContentView(inflate);
        this.container = (RelativeLayout)inflate.findViewById(2131362473);
        this.titleView = (TextView)inflate.findViewById(2131362861);
        final RelativeLayout relativeLayout = (RelativeLayout)inflate.findViewById(2131362472);
        relativeLayout.setOnClickListener(new ButtonClickListener(this, 16));
        this.webView = (WebView)inflate.findViewById(2131363883);
        this.webView.setOnLongClickListener(new LongClickConsumer(3));
        // The bridge holds this popup, so page scripts can call back into it under the name the
        // bridge reports.
        final EntranceJsInterface entranceJsInterface = new EntranceJsInterface(this);
        this.webView.addJavascriptInterface(entranceJsInterface, entranceJsInterface.getInterfaceName());
        this.webView.getSettings().setJavaScriptEnabled(true);
        final WebSettings settings = this.webView.getSettings();
        // File access is enabled because the final load in the constructor targets a local file
        // path. Mixed content is never allowed.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Clears cached content before the first load so no stale page is shown, then reloads
        // after queuing the URL.
        this.webView.clearCache(true);
        final int key = com.google.android.play.core.appupdate.b_2.s();
        this.webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(5, key * 4 % key != 0 ? StringDecoder.decode(85, "") : ""));
        this.webView.reload();
        this.webView.setWebViewClient(new WebPageClient(this, 6));
        this.webView.setWebChromeClient(new WebConsoleClient(this, 2));
        final int key2 = com.google.android.play.core.appupdate.b_2.s();
        // Result is not used
        com.google.android.play.core.appupdate.b_2.t(4, key2 * 5 % key2 == 0 ? "" : StringDecoder.decode(53, ""));
        // Builds a path under the app files directory and loads a URL made of a built prefix
        // followed by that file's absolute path. This is the last load queued by the constructor.
        final StringBuilder builder = new StringBuilder().append(AppConfig.filesDirPath);
        final int key3 = com.google.android.play.core.appupdate.b_2.s();
        final File file = new File(ColorNames.finish(55, key3 * 5 % key3 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(122, ""), builder));
        final int key4 = com.google.android.play.core.appupdate.b_2.s();
        this.webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(26, key4 * 3 % key4 == 0 ? "" : StringDecoder.decode(73, "")) + file.getAbsolutePath());
    }
}
