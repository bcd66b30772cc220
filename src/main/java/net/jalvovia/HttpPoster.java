/*
 * Sends HTTP requests through an OkHttp client, using headers and a media type that the caller
 * sets. post builds one request per call and runs it synchronously. The static block sets
 * BASE_PATH from a decoder call, sets a 20000 timeout constant and sets the cached token to null.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpPoster {

    public static final String BASE_PATH;

    public static final int TIMEOUT_MS;

    public static String cachedToken;

    public Headers.Builder headers;

    public MediaType mediaType;

    public OkHttpClient client;

    /**
     * The constructor sets nothing, so headers, mediaType and client stay null until assigned;
     * post throws NullPointerException if headers or client is still null.
     */
    public HttpPoster() {
    }

    public final Response post(String endpoint, String payload) throws IOException {
        // the decoded values below are discarded
        int seed = rgbPalletteEntry$1.subSequence();
        rgbPalletteEntry$1.subSequence((seed * 5) % seed != 0 ? rgbPalletteEntry$1.subSequence("", 101) : "", 98);
        int seed2 = rgbPalletteEntry$1.subSequence();
        rgbPalletteEntry$1.subSequence((seed2 * 2) % seed2 != 0 ? rgbPalletteEntry$1.subSequence("", 93) : "", 5);
        Request.Builder builder = new Request.Builder();
        builder.url(endpoint);
        builder.headers(this.headers.build());
        builder.cacheControl(new CacheControl.Builder().noCache().build());
        // With an empty or null payload no body is attached, and the request keeps OkHttp's
        // default GET method; otherwise it becomes a POST typed with mediaType.
        if (!TextUtils.isEmpty(payload)) {
            builder.post(RequestBody.create(this.mediaType, payload));
        }
        // execute blocks the calling thread and throws IOException on network failure; the caller
        // owns the returned Response and must close it.
        return this.client.newCall(builder.build()).execute();
    }

    static {
        int seed = rgbPalletteEntry$1.subSequence();
        String decode = (seed * 4) % seed != 0 ? rgbPalletteEntry$1.subSequence("", 122) : "";
        BASE_PATH = rgbPalletteEntry$1.subSequence(decode, 255);
        TIMEOUT_MS = 20000;
        cachedToken = null;
    }
}
