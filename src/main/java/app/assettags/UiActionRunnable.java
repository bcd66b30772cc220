/*
 * Runs one UI step on an AssetDialogFragment, chosen by the action code given at construction. It
 * touches views, so it must run on the UI thread; JsBridge ensures this with runOnUiThread. Code 0
 * schedules DispatchRunnable 20 after 300 ms on the fragment's handler, and 1 hides the close
 * button. Codes 2, 3 and 4 load pages in the WebView, and 4 also schedules DispatchRunnable 22 a
 * second later. Any other code hides the close button and evaluates a script whose result goes to
 * BookMetadataCallback.
 */
package app.assettags;

import android.os.Handler;
import android.webkit.WebView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.VideoEnabledWebView;

import decoder.StringDecoder;
import app.media.util.DispatchRunnable;

public final class UiActionRunnable implements Runnable {
    public final int action;
    public final AssetDialogFragment fragment;

    public UiActionRunnable(AssetDialogFragment assetDialogFragment, int i) {
        this.action = i;
        this.fragment = assetDialogFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.handler.postDelayed(new DispatchRunnable(this, 20), 300L);
                return;
            case 1:
                // 8 is View.GONE, so the button also gives up its layout space.
                this.fragment.closeButton.setVisibility(8);
                return;
            case 2: {
                VideoEnabledWebView videoEnabledWebView = this.fragment.webView;
                int seed = b_2.s();
                videoEnabledWebView.loadUrl(b_2.t(6, seed * 5 % seed != 0 ? StringDecoder.decode(87, "") : ""));
                return;
            }
            case 3: {
                VideoEnabledWebView videoEnabledWebView2 = this.fragment.webView;
                int seed = b_2.s();
                videoEnabledWebView2.loadUrl(b_2.t(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(2, "")));
                return;
            }
            case 4: {
                AssetDialogFragment assetDialogFragment = this.fragment;
                VideoEnabledWebView videoEnabledWebView3 = assetDialogFragment.webView;
                int seed = b_2.s();
                videoEnabledWebView3.loadUrl(b_2.t(38, seed * 4 % seed == 0 ? "" : StringDecoder.decode(101, "")));
                // new Handler() attaches to the current thread's Looper, so this step has to run
                // on a thread that has one, such as the main thread.
                new Handler().postDelayed(new DispatchRunnable(this, 22), 1000L);
                return;
            }
            default: {
                AssetDialogFragment assetDialogFragment2 = this.fragment;
                assetDialogFragment2.closeButton.setVisibility(8);
                WebView webView = assetDialogFragment2.webView;
                int seed = b_2.s();
                // evaluateJavascript delivers the script's result string to BookMetadataCallback
                // on the UI thread.
                webView.evaluateJavascript(b_2.t(-35, seed * 5 % seed != 0 ? b_2.t(90, "") : ""), new BookMetadataCallback(this, 0));
                return;
            }
        }
    }
}
