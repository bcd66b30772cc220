/*
 * Hosts a web page in a dialog like its parent, but keeps a visible message line above the page
 * and builds its WebPageClient with mode 3. handleLoadError ignores a 404. Any other code sets
 * errorShown, sends the same WebView to an address obtained from b_2.t, and replaces the message
 * with a second string resource. setupWebView must have run first, because handleLoadError uses
 * the webView and messageView it assigns.
 */
package app.assettags;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.play.core.appupdate.b_2;

import app.drm.loader.WebPageClient;

public final class ErrorWebDialogFragment extends WebDialogFragment {
    /**
     * Becomes true once a non-404 error has been handled, and nothing here resets it.
     */
    public boolean errorShown = false;
    public TextView messageView;

    public ErrorWebDialogFragment() {
        super(0);
    }

    public static void handleLoadError(ErrorWebDialogFragment fragment, int errorCode) {
        if (errorCode != 404) {
            fragment.errorShown = true;
            WebView webView = fragment.webView;
            int seed = b_2.s();
            webView.loadUrl(b_2.t(30, seed * 2 % seed != 0 ? b_2.t(92, "") : ""));
            fragment.messageView.setVisibility(0);
            fragment.messageView.setText(fragment.getString(2131821632));
        } else {
            fragment.getClass();
        }
    }

    /**
     * Replaces the parent's setup rather than extending it. It uses the same view ids and WebView
     * settings, adds a background, keeps the text view as messageView and passes 3 instead of 4 to
     * WebPageClient.
     */
    @Override
    public final void setupWebView() {
        View view = this.rootView;
        view.setBackgroundResource(2131230871);
        TextView textView = (TextView) view.findViewById(2131362946);
        this.messageView = textView;
        textView.setVisibility(0);
        this.messageView.setText(getString(2131821631));
        WebView webView = (WebView) this.rootView.findViewById(2131363889);
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.setWebViewClient(new WebPageClient(this, 3));
        this.webView.loadUrl(this.url);
    }
}
