/*
 * Holds the shared state for one OkHttp call and builds that call in prepareRequest, which every
 * execute variant runs before handing off to a subclass's openBody or openSignedBody.
 * prepareRequest rewrites the URL's scheme and host when fixedHostsUrl is set and creates a fresh
 * client builder with the timeout. It then installs either a trust manager built from host data
 * (pin type "d") or a certificate pinner. Last, it creates the request builder with the device
 * header, the caller's headers and default Content-type and Accept-Language. Callers set fields
 * such as headers, method and timeoutMillis before executing, and the subclass fills response,
 * statusCode and checksum.
 */
package app.http.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.k_2;

import com.jaltetix.cert.manager.CertInfo;
import com.jaltetix.cert.manager.HostData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import crypto.AppContext;
import util.StringUtils;

public abstract class BaseHttpRequest {
    public int statusCode;

    public String contentType;
    public String checksum;
    public String method;

    /**
     * Used for both the connect and read timeouts, so 60000 gives each a one-minute limit.
     */
    public int timeoutMillis = 60000;

    /**
     * Each name and value here is added to every request built afterwards; keys are matched
     * exactly, so the defaults are skipped only for the spellings "Content-type" and
     * "Accept-Language".
     */
    public final HashMap headers = new HashMap();
    public Response response;

    public Request.Builder requestBuilder;

    public OkHttpClient.Builder clientBuilder;

    public String pinType;

    /** Where requests to the hosts the code names go instead (scheme://host:port); null, as the app leaves it: the URL as written. */
    public static String fixedHostsUrl;

    public final void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Returns an empty string before any response exists; after that, OkHttp returns null for a
     * header the response lacks.
     */
    public final String getResponseHeader(String key) {
        return response == null ? "" : response.header(key);
    }

    public InputStream openBody(String body) {
        return null;   // override in subclasses
    }

    public InputStream openSignedBody(AppContext appContext, String body) throws IOException {
        return null;   // override in subclasses
    }

    public final InputStream execute(String url) {
        prepareRequest(url);
        return openBody(null);
    }

    public final InputStream executeWithContent(String url, String body) {
        prepareRequest(url);
        return openBody(body);
    }

    public final InputStream executeSigned(AppContext appContext, String url, String body) throws IOException {
        prepareRequest(url);
        return openSignedBody(appContext, body);
    }

    public final void prepareRequest(String url) {
        if (fixedHostsUrl != null) {
            url = url.replaceFirst("^\\w+://[^/]+", fixedHostsUrl);
        }
        if (contentType == null) {
            contentType = "application/json; charset=utf-8";
        }
        // A new builder on every call, so timeouts, trust settings and pinners from an earlier
        // request never carry over.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(timeoutMillis, TimeUnit.MILLISECONDS);

        // disabled: follow redirects
        clientBuilder.followRedirects(false);

        CertificatePinner pinner = null;

        pinType = CertInfo.pinType;

        // Only the value "d" takes the trust-manager path; every other value, null included, goes
        // to the pinning branch.
        if ("d".equals(pinType)) {
            // trust manager built from the matching host's certificate data
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();

                k_2 certInfo = new k_2(22, false);
                certInfo.C();

                if (TextUtils.isEmpty(pinType)) {
                    pinType = "d";
                }
                ArrayList hostDataList = certInfo.z(certInfo.B(pinType), pinType);

                String[] certPins = null;
                Iterator iter = hostDataList.iterator();
                // Hosts match by substring, so an entry "example.com" matches "api.example.com";
                // the break leaves only the inner loop, so a later matching entry replaces an
                // earlier one's pins, and certPins stays null when nothing matches.
                while (iter.hasNext()) {
                    HostData hostData = (HostData) iter.next();
                    String[] hostDomains = hostData.getDomain();
                    for (String entry : hostDomains) {
                        if (!TextUtils.isEmpty(host) && host.contains(entry)
                                && hostData.getData() != null) {
                            certPins = hostData.getData();
                            break;
                        }
                    }
                }

                X509TrustManager trustManager = com.bumptech.glide.f_2.buildTrustManager(certPins);
                SSLContext sslctx = SSLContext.getInstance("TLS");
                sslctx.init(null, new TrustManager[]{trustManager}, null);
                clientBuilder.sslSocketFactory(sslctx.getSocketFactory(), trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // certificate pinning
            if (QuavaLixStore.pinEntries != null && QuavaLixStore.pinEntries.size() != 0) {
                if (url.startsWith("https")) {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();

                    k_2 certStore = new k_2(22, false);
                    certStore.C();

                    if (TextUtils.isEmpty(pinType)) {
                        pinType = "p";
                    }
                    ArrayList hostDataList = certStore.z(certStore.B(pinType), pinType);

                    CertificatePinner.Builder pinnerBuild = new CertificatePinner.Builder();

                    HostData matchData = null;
                    Iterator iter = hostDataList.iterator();
                    while (iter.hasNext()) {
                        HostData hostData = (HostData) iter.next();
                        String[] hostDomains = hostData.getDomain();
                        for (String entry : hostDomains) {
                            if (!TextUtils.isEmpty(host) && host.contains(entry)
                                    && hostData.getData() != null) {
                                matchData = hostData;
                                break;
                            }
                        }
                    }

                    // With no matching host data, each shared entry pins its own domain, and it
                    // also pins the request host when the entry includes subdomains and the host
                    // contains that domain.
                    if (matchData == null) {
                        iter = QuavaLixStore.pinEntries.iterator();
                        while (iter.hasNext()) {
                            PinEntry pinEntry = (PinEntry) iter.next();
                            pinnerBuild.add(pinEntry.domain, "sha256/" + pinEntry.hash);
                            if (host != null && pinEntry.includeSubdomains && host.contains(pinEntry.domain)) {
                                pinnerBuild.add(host, "sha256/" + pinEntry.hash);
                            }
                        }
                    } else {
                        // Each pin from the matched data is added for all of that data's domains
                        // and for the request host itself, so two pins and three domains give
                        // eight additions.
                        String[] certPins = matchData.getData();
                        for (String pin : certPins) {
                            String[] domains = matchData.getDomain();
                            for (String domain : domains) {
                                pinnerBuild.add(domain, StringUtils.concat("sha256/", pin));
                            }
                            pinnerBuild.add(host, StringUtils.concat("sha256/", pin));
                        }
                    }

                    pinner = pinnerBuild.build();
                }
            }
            if (pinner != null) {
                clientBuilder.certificatePinner(pinner);
            }
        }

        // request builder init
        requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.addHeader("device", "2");

        if (null != headers && !headers.isEmpty()) {
            Iterator keysIter = headers.keySet().iterator();
            String key;
            while (keysIter.hasNext()) {
                key = (String) keysIter.next();
                requestBuilder.addHeader(key, (String) headers.get(key));
            }
        }
        if (!headers.containsKey("Content-type")) {
            requestBuilder.addHeader("Content-type", contentType);
        }
        // Falls back to the shared QuavaLixStore.language value, which starts as zh-TW.
        if (!headers.containsKey("Accept-Language")) {
            requestBuilder.addHeader("Accept-Language", QuavaLixStore.language);
        }
    }
}
