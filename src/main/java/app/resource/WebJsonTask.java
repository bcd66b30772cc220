/*
 * Serializes result objects with Gson and delivers the JSON to the bridge's WebView by loading a
 * URL made of a decoded prefix followed by the JSON. Mode 0 converts the list with
 * DrawerHolder.convertResults and sends only the first converted element. Mode 1 sends the whole
 * converted list. Any other mode serializes the raw first element with no conversion.
 */
package app.resource;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;

public final class WebJsonTask implements Runnable {
    public final int mode;
    public final DrawerHolder bridge;
    /**
     * Modes 0 and 1 cast this to ArrayList, so it must be one there. Mode 0 and the default branch
     * read element 0, so an empty list throws IndexOutOfBoundsException in those modes.
     */
    public final List<?> aidlResults;

    public WebJsonTask(DrawerHolder bridge, List<?> aidlResults, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.aidlResults = aidlResults;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0: {
                Gson gson = new Gson();
                ArrayList results = (ArrayList) this.aidlResults;
                DrawerHolder holder = this.bridge;
                // Only the first converted item is serialized. If the converted list is [a, b],
                // the page receives the JSON object for a alone, not an array.
                String json = gson.toJson(DrawerHolder.convertResults(results).get(0));
                int number = StringDecoder.seed();
                // the decoded value is not used
                StringDecoder.decode(6, number * 5 % number == 0 ? "" : b_2.t(42, ""));
                WebView webView = (WebView) holder.webView;
                StringBuilder sb = new StringBuilder();
                int seed = StringDecoder.seed();
                webView.loadUrl(sb.append(StringDecoder.decode(139, seed * 5 % seed == 0 ? "" : b_2.t(106, "")))
                        .append(json).append("").toString());
                break;
            }
            case 1: {
                Gson gson = new Gson();
                ArrayList results = (ArrayList) this.aidlResults;
                DrawerHolder holder = this.bridge;
                // The whole converted list is serialized here, so the page receives a JSON array.
                String json = gson.toJson(DrawerHolder.convertResults(results));
                int number = StringDecoder.seed();
                // the decoded value is not used
                StringDecoder.decode(1121, number * 2 % number == 0 ? "" : b_2.t(124, ""));
                WebView webView = (WebView) holder.webView;
                StringBuilder sb = new StringBuilder();
                int seed = StringDecoder.seed();
                webView.loadUrl(sb.append(StringDecoder.decode(5, seed * 4 % seed != 0 ? StringDecoder.decode(19, "") : ""))
                        .append(json).append("").toString());
                break;
            }
            default: {
                // This branch skips convertResults and serializes the first raw element as it is.
                String json = new Gson().toJson(this.aidlResults.get(0));
                DrawerHolder holder = this.bridge;
                Object host = holder.host;
                int number = b_2.s();
                // the decoded value is not used
                b_2.t(4, number * 2 % number != 0 ? StringDecoder.decode(14, "") : "");
                WebView webView = (WebView) holder.webView;
                StringBuilder sb = new StringBuilder();
                int seed = b_2.s();
                // The appended empty string adds nothing, so the URL is exactly the decoded prefix
                // plus the JSON.
                webView.loadUrl(sb.append(b_2.t(897, seed * 3 % seed == 0 ? "" : StringDecoder.decode(89, "")))
                        .append(json).append("").toString());
                break;
            }
        }
    }
}
