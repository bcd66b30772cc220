/*
 * Runs one of two deferred actions on a new thread, chosen by an integer code, with an untyped
 * target and argument. Code 0 runs the client's connection probe and then cancels the SSL error
 * handler. Any other code loads a page on a NewBTWebView at the index held by a PageObject.
 */
package app.webview;

import android.webkit.SslErrorHandler;

import com.ralrelix.newepub.NewBTWebView;
import com.ralrelix.newepub.PageObject;

import app.strings.StringDecoder;

public final class SslDecisionThread extends Thread {
    /**
     * 0 selects the SSL case and any other value selects the page load, so the target and argument
     * must match that case or the casts throw ClassCastException.
     */
    public final int action;
    public final Object target;
    public final Object argument;
    public SslDecisionThread(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int s = StringDecoder.seed();
                StringDecoder.decode(27, s * 5 % s != 0 ? StringDecoder.decode(50, "") : "");
                int s2 = StringDecoder.seed();
                StringDecoder.decode(25, s2 * 3 % s2 != 0 ? com.google.android.play.core.appupdate.b_2.t(81, "") : "");
                SecureWebViewClient securewebviewclient = (SecureWebViewClient) this.target;
                SslErrorHandler handler = (SslErrorHandler) this.argument;
                // The pinned probe still runs, but the page's SSL error is always rejected
                securewebviewclient.checkConnection();
                handler.cancel();
                break;
            // Every nonzero code lands here, and loadPage runs on this background thread rather
            // than the caller's.
            default:
                ((NewBTWebView) this.target).loadPage(((PageObject) this.argument).pageIndex);
                break;
        }
    }
}
