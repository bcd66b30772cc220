/*
 * Shows a store's login page in a popup web view tied to the activity through a weak reference.
 * The constructor inflates the layout and sets window flag 8192 on the activity. It then wires the
 * close button, a JavaScript bridge and the web view settings and clients, and finally loads a
 * page and then a file from the app's files directory. showMessage escapes two strings, builds a
 * script from them and posts it to the UI thread as a ScriptRunnable with action 1, which loads it
 * into the web view. dismiss clears the same window flag, so each popup should be dismissed to
 * restore the activity's window.
 */
package app.reading;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drm.loader.WebPageClient;
import app.resource.LongClickConsumer;
import app.resource.WebConsoleClient;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.LoginJsInterface;
import com.ralrelix.ralrelix3.eink.personal.NoSuggestionsWebView;

import java.io.File;
import java.lang.ref.WeakReference;

import app.listeners.ButtonClickListener;
import strings.StringDecoder;
import text.ColorNames;
import util.StringUtils;

public final class LoginPopup extends PopupWindow implements reading.LoginListener {
    public final BookEntry store;
    public final String TAG;
    /**
     * Held weakly so the popup does not keep the activity alive. Each use calls get() and casts
     * the result to PelteToActivity.
     */
    public final WeakReference activityRef;
    public final RelativeLayout header;
    public final TextView titleView;
    public final NoSuggestionsWebView webView;
    public String url;

    public LoginPopup(final BookEntry store, final PelteToActivity pelteToActivity) {
        this.TAG = LoginPopup.class.getSimpleName();
        new Handler();
        this.activityRef = new WeakReference<>(pelteToActivity);
        this.store = store;
        final View inflate = View.inflate((Context)this.activityRef.get(), 2131558622, null);
        this.setContentView(inflate);
        // Block screenshots while the login page is shown
        ((PelteToActivity)this.activityRef.get()).getWindow().setFlags(8192, 8192);
        this.header = (RelativeLayout)inflate.findViewById(2131362874);
        this.titleView = (TextView)inflate.findViewById(2131362861);
        final RelativeLayout relativeLayout = (RelativeLayout)inflate.findViewById(2131362873);
        relativeLayout.setOnClickListener(new ButtonClickListener(this, 17));
        this.webView = (NoSuggestionsWebView)inflate.findViewById(2131363883);
        this.webView.setOnLongClickListener(new LongClickConsumer(4));
        final LoginJsInterface loginJsInterface = new LoginJsInterface(this);
        // The bridge object holds this popup, so scripts on the page can call back into it under
        // the name the bridge reports.
        this.webView.addJavascriptInterface(loginJsInterface, loginJsInterface.getInterfaceName());
        this.webView.getSettings().setJavaScriptEnabled(true);
        final WebSettings settings = this.webView.getSettings();
        // File access is enabled because the constructor's last load points the web view at a
        // local file path. Mixed content is never allowed, so secure pages cannot pull in insecure
        // resources.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Clears cached content before the first load so no stale page is shown, then reloads
        // after queuing the URL.
        this.webView.clearCache(true);
        final int key = StringDecoder.key();
        this.webView.loadUrl(StringDecoder.decode(931, key * 2 % key == 0 ? "" : StringDecoder.decode(54, "")));
        this.webView.reload();
        this.webView.setWebViewClient(new WebPageClient(this, 7));
        this.webView.setWebChromeClient(new WebConsoleClient(this, 3));
        final int key1 = StringDecoder.key();
        // Result is not used
        StringDecoder.decode(3233, key1 * 2 % key1 == 0 ? "" : StringDecoder.decode(81, ""));
        // Builds a path under the app files directory, then loads a URL made of a built prefix
        // followed by that file's absolute path. This is the last load queued by the constructor.
        final StringBuilder builder = new StringBuilder().append(AppConfig.filesDirPath);
        final int key2 = StringDecoder.key();
        final File file = new File(ColorNames.complete(key2 * 2 % key2 != 0 ? StringDecoder.decode(35, "") : "", 38, builder));
        final int key3 = StringDecoder.key();
        this.webView.loadUrl(StringDecoder.decode(-35, key3 * 2 % key3 == 0 ? "" : StringDecoder.decode(87, "")) + file.getAbsolutePath());
    }

    /**
     * Both strings are escaped before being placed into the script text, so quotes or other
     * symbols in them cannot break out of the script. Each appendText call returns an int that
     * feeds the next step. The finished script is handed to the UI thread because the web view
     * must be touched there.
     */
    public final void showMessage(final String s, final String s2) {
        final StringBuilder sb = new StringBuilder();
        final int key = StringDecoder.key();
        final int next = StringUtils.appendText(key * 3 % key == 0 ? "" : StringDecoder.decode(114, ""), 3, sb, escapeScriptText(s));
        final int next2 = StringUtils.appendText(next * 3 % next == 0 ? "" : StringDecoder.decode(14, ""), 155, sb, escapeScriptText(s2));
        final String string = ColorNames.complete(next2 * 5 % next2 != 0 ? StringDecoder.decode(90, "") : "", 4, sb);
        ((PelteToActivity)this.activityRef.get()).runOnUiThread(new ScriptRunnable(this, string, 1));
    }

    private static String escapeScriptText(final String s) {
        if (s == null) {
            return null;
        }
        final StringBuilder out = new StringBuilder(s.length());
        for (int n = 0; n < s.length(); ++n) {
            final char c = s.charAt(n);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                out.append(c);
            }
            else {
                // A char is at most 0xFFFF, so %04x always yields exactly four hex digits.
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    @Override
    public final void dismiss() {
        // After the popup closes, the activity window flag 8192 set in the constructor is cleared
        // and the web view's cache, including disk files, is dropped.
        super.dismiss();
        ((PelteToActivity)this.activityRef.get()).getWindow().clearFlags(8192);
        this.webView.clearCache(true);
    }
}
