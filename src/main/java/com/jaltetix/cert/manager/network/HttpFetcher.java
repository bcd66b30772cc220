/*
 * Fetches a URL over HTTP with OkHttp and returns the raw response body stream. Callers queue
 * headers with putHeader before calling open. Each call to open builds a new client and sends the
 * queued headers plus up to three more. It then records the status code and one response header on
 * the instance, so they can be read after the call returns.
 */
package com.jaltetix.cert.manager.network;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpFetcher {
    private String defaultHeaderValue;
    private String extraHeaderValue;
    private String fallbackHeader;
    private Map<String, String> headers;
    private String responseHeader;
    public int responseCode;
    /**
     * Used as both the connect and the read timeout in open; the constructor sets it to 60000 ms,
     * which is one minute.
     */
    private int timeoutMillis;

    public HttpFetcher() {
        int n = c_2.a();
        this.timeoutMillis = 60000;
        this.headers = new HashMap<>();
        this.fallbackHeader = c_2.a(n * 5 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(11, ""), 4);
    }

    /**
     * Blocks on the network until the reply headers arrive. Queued headers stay in the map and are
     * sent again on every later call on the same instance.
     */
    public final InputStream open(String baseUrl) throws IOException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(this.timeoutMillis, TimeUnit.MILLISECONDS);
        builder.readTimeout(this.timeoutMillis, TimeUnit.MILLISECONDS);
        // Redirects are not followed, so a 3xx reply comes back unchanged and its code lands in
        // responseCode.
        builder.followRedirects(false);
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(baseUrl);
        if (this.headers != null && !this.headers.isEmpty()) {
            for (String key : this.headers.keySet()) {
                reqBuilder.addHeader(key, this.headers.get(key));
            }
        }
        // Default headers are only added when the caller did not set them explicitly
        int n;
        if (!this.headers.containsKey(c_2.a((n = c_2.a()) * 3 % n != 0 ? FirebaseInstanceId$1.subSequence(105, "") : "", 31))) {
            int n2;
            reqBuilder.addHeader(c_2.a((n2 = c_2.a()) * 4 % n2 == 0 ? "" : FirebaseInstanceId$1.subSequence(35, ""), 47), this.defaultHeaderValue);
        }
        if (!this.headers.containsKey(c_2.a((n = c_2.a()) * 3 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(56, ""), 3))) {
            int n3;
            reqBuilder.addHeader(c_2.a((n3 = c_2.a()) * 4 % n3 == 0 ? "" : FirebaseInstanceId$1.subSequence(3, ""), 137), this.fallbackHeader);
        }
        if (this.extraHeaderValue != null) {
            int n4;
            reqBuilder.addHeader(c_2.a((n4 = c_2.a()) * 3 % n4 == 0 ? "" : FirebaseInstanceId$1.subSequence(89, ""), 2107), this.extraHeaderValue);
        }
        Request httpRequest = reqBuilder.build();
        OkHttpClient client = builder.build();
        Response response = client.newCall(httpRequest).execute();
        this.responseCode = response.code();
        int h;
        this.responseHeader = response.header(c_2.a((h = c_2.a()) * 4 % h == 0 ? "" : FirebaseInstanceId$1.subSequence(91, ""), 80));
        // No status check comes first, so bodies of error replies are returned the same way; the
        // caller owns the stream and must close it to release the connection.
        return response.body().byteStream();
    }

    /**
     * Setting the same name twice keeps only the last value, because the map holds one value per
     * name.
     */
    public final void putHeader(String name, String value) {
        this.headers.put(name, value);
    }
}
