/*
 * WebView that lets page script end full-screen video. Setting a chrome client turns JavaScript on
 * and remembers the client when it is a FullscreenVideoClient. Each load method first adds a
 * JsBridge interface, only once per view, under a name taken from
 * FirebaseInstanceId$1.subSequence. When script calls notifyVideoEnd, the bridge posts
 * onHideCustomView to the main thread.
 */
package tw.com.jaltetix.storeassetract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;
import app.assetupdate.FullscreenVideoClient;

import java.util.Map;

public class VideoEnabledWebView extends WebView {

    /**
     * A client that supports full screen video.
     */
    private FullscreenVideoClient fullscreenClient;
    /**
     * Guards injectJsBridge so the interface is added on the first load only, whichever load
     * method comes first.
     */
    private boolean jsInjected = false;

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);

        // Any other client type leaves fullscreenClient unchanged, so an earlier
        // FullscreenVideoClient is still the one notified.
        if (client instanceof FullscreenVideoClient) {
            this.fullscreenClient = (FullscreenVideoClient) client;
        }

        super.setWebChromeClient(client);
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void notifyVideoEnd() {
            int first = c_2.a();
            c_2.a(first * 2 % first == 0 ? "" : FirebaseInstanceId$1.subSequence(126, ""), 3);
            int second = c_2.a();
            c_2.a(second * 4 % second == 0 ? "" : c_2.a("", 104), 215);
            // JavascriptInterface methods run on a WebView background thread, so hiding the custom
            // view is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    // With no FullscreenVideoClient set, the notification is ignored.
                    if (fullscreenClient != null) {
                        fullscreenClient.onHideCustomView();
                    }
                }
            });
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Each load method injects the bridge before loading, so the interface exists before the
        // page's script runs.
        injectJsBridge();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        injectJsBridge();
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        injectJsBridge();
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        injectJsBridge();
        super.loadUrl(url, extraHeaders);
    }

    private void injectJsBridge() {
        if (!jsInjected) {
            JsBridge bridge = new JsBridge();
            int seed = FirebaseInstanceId$1.subSequence();
            addJavascriptInterface(bridge, FirebaseInstanceId$1.subSequence(67,
                    seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(83, "") : ""));
            jsInjected = true;
        }
    }
}
