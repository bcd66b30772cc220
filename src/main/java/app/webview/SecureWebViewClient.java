/*
 * A WebView client that gates resource loads on a periodic HTTPS probe to a fixed URL, sent
 * through an OkHttp client with certificate pinning. Requests whose URL starts with one fixed
 * prefix pass unchecked. Other requests run the probe when the last successful probe is more than
 * five seconds old, and get an empty response if it fails. lastCheckTime is shared by these
 * methods and the SSL error thread and is set only on success, so a failure is retried on the next
 * request. SSL errors reported by the WebView are handled on a separate thread.
 */
package app.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import quavalix.CertPinner;

import app.config2.ApiConfig;

import app.strings.StringDecoder;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class SecureWebViewClient extends WebViewClient {
    /**
     * Target URL of the probe request, fixed at construction.
     */
    public final String probeUrl;
    /**
     * Time in milliseconds of the last successful probe; starting at 0 makes the first check
     * always due.
     */
    public long lastCheckTime;
    public SecureWebViewClient() {
        int s = com.google.android.play.core.appupdate.b_2.s();
        this.probeUrl = com.google.android.play.core.appupdate.b_2.t(59, s * 2 % s != 0 ? com.google.android.play.core.appupdate.b_2.t(16, "") : "");
        this.lastCheckTime = 0;
    }
    public final OkHttpClient buildHttpClient(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long currentTime = System.currentTimeMillis();
        // The pinner is added only when the last success is more than five seconds old; within
        // that window the client is built without one.
        if ((currentTime - lastCheckTime) > 5000) {
            try {
                CertPinner.addCertificatePinner(builder, url);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
        return builder.build();
    }
    // Probes the pinned URL at most once every five seconds; a pinning failure kills the process.
    public final boolean checkConnection() {
        String url = probeUrl;
        long currentTime = System.currentTimeMillis();
        // Within five seconds of a success the probe is skipped and the connection counts as good.
        if ((currentTime - lastCheckTime) > 5000) {
            try {
                OkHttpClient client = buildHttpClient(url);
                // The request carries two headers, and the second holds the API key from
                // ApiConfig.
                HashMap<String, String> headersMap = new HashMap<>();
                int s = com.google.android.play.core.appupdate.b_2.s();
                String headerName = com.google.android.play.core.appupdate.b_2.t(-53, s * 2 % s == 0 ? "" : StringDecoder.decode(107, ""));
                int s1 = com.google.android.play.core.appupdate.b_2.s();
                headersMap.put(headerName, com.google.android.play.core.appupdate.b_2.t(3, s1 * 5 % s1 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(15, "")));
                int s2 = com.google.android.play.core.appupdate.b_2.s();
                headersMap.put(com.google.android.play.core.appupdate.b_2.t(3, s2 * 2 % s2 == 0 ? "" : StringDecoder.decode(1, "")), ApiConfig.apiKey);
                Headers headers = Headers.of(headersMap);
                Request request = new Request.Builder().url(url).headers(headers).build();
                Response response = client.newCall(request).execute();
                // A status outside 200 to 299 counts as failure and leaves lastCheckTime
                // unchanged, so the next call probes again.
                if (!response.isSuccessful()) {
                    return false;
                }
                // The timestamp is taken after the response arrives, so the five-second window
                // starts from the success.
                lastCheckTime = System.currentTimeMillis();
                return true;
            } catch (SSLPeerUnverifiedException e) {
                int s3 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(-91, s3 * 5 % s3 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(110, ""));
                int s4 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(120, s4 * 4 % s4 != 0 ? com.google.android.play.core.appupdate.b_2.t(99, "") : "");
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (SocketTimeoutException e) {
                int s5 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(-10, s5 * 4 % s5 != 0 ? StringDecoder.decode(61, "") : "");
                int s6 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(39, s6 * 4 % s6 != 0 ? com.google.android.play.core.appupdate.b_2.t(81, "") : "");
                e.printStackTrace();
            } catch (Exception e) {
                int s7 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(1247, s7 * 5 % s7 == 0 ? "" : StringDecoder.decode(70, ""));
                int s8 = com.google.android.play.core.appupdate.b_2.s();
                com.google.android.play.core.appupdate.b_2.t(5, s8 * 2 % s8 == 0 ? "" : StringDecoder.decode(13, ""));
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The decision runs off the calling thread because checkConnection makes a blocking
        // network call.
        new SslDecisionThread(0, this, handler).start();
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        int s = com.google.android.play.core.appupdate.b_2.s();
        // For URLs with this prefix, returning null lets the WebView fetch the resource itself,
        // with no probe.
        if (url.startsWith(com.google.android.play.core.appupdate.b_2.t(28, s * 4 % s == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(56, "")))) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        // Block the request with an empty response when the pinned probe fails
        if ((currentTime - lastCheckTime) > 5000L && !checkConnection()) {
            // A response with null MIME type, encoding and stream gives the page no content for
            // this request.
            return new WebResourceResponse(null, null, null);
        }
        return null;
    }
}
