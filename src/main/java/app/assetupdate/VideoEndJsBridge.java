/*
 * Lets page JavaScript report that a video has finished. notifyVideoEnd posts a DispatchRunnable
 * holding this bridge to the main thread, because JavaScript interface calls arrive on a
 * background thread.
 */
package app.assetupdate;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.VideoEnabledWebView;
import stringcodec.StringDecoder;
import app.media.util.DispatchRunnable;

public final class VideoEndJsBridge {
    public final VideoEnabledWebView webView;

    public VideoEndJsBridge(VideoEnabledWebView videoEnabledWebView) {
        this.webView = videoEnabledWebView;
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        int seed = b_2.s();
        b_2.t(-76, seed * 5 % seed != 0 ? StringDecoder.decode(51, "") : "");
        int seed2 = b_2.s();
        b_2.t(15, seed2 * 5 % seed2 != 0 ? StringDecoder.decode(36, "") : "");
        // A new Handler bound to the main Looper is created on each call; post returns at once
        // without waiting for the runnable to run.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 18));
    }
}
