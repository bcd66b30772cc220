/*
 * The rights server of one vendor (base URL and API key). unregisterDevice removes a device from a
 * domain with a signed DELETE and checks the signed reply (C001 time, C002 message id, C003
 * digest); decode reads the asset id that a content file carries in its "hdf" metadata (Base64).
 */
package B5;

import android.util.Base64;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import codec.Base64Util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.UUID;

public final class DrmServer {
    public final String baseUrl;
    public final String apiKey;

    /** A decoded metadata value. */
    public static final class Decoded {
        public Object value;
    }

    public DrmServer(String baseUrl, String apiKey) {
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
    }

    public static Decoded decode(String encoded) {
        Decoded decoded = new Decoded();
        decoded.value = new String(Base64.decode(encoded.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        return decoded;
    }

    public String unregisterDevice(String domain, String deviceId, PublicKey publicKey, long certTime, String digest) throws Exception {
        String url = new StringBuffer(baseUrl).append("/drm/domains/").append(RightsCrypto.urlEncode(domain))
                .append("/devices/").append(RightsCrypto.urlEncode(deviceId)).toString();
        BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
        request.method = "DELETE";
        String uid = UUID.randomUUID().toString();
        request.addHeader("Content-type", "application/json;charset=utf-8");
        request.addHeader("DRM-API-Version", "3.0");
        request.addHeader("DRM-API-Key", apiKey);
        request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domain));
        request.addHeader("DRM-Message-Id", uid);
        request.addHeader("DRM-Message-Timestamp", String.valueOf(certTime));
        request.addHeader("DRM-Message-Digest", digest);
        InputStream inputstream = request.execute(url);
        if (200 != request.statusCode) {
            throw new Exception("S" + request.statusCode);
        }
        String body = RightsCrypto.readString(inputstream);
        String timestamp = request.getResponseHeader("DRM-Message-Timestamp");
        if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) > 600) {
            throw new Exception("C001");
        }
        if (!uid.equals(request.getResponseHeader("DRM-Origin-Message-Id"))) {
            throw new Exception("C002");
        }
        String responseDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(
                Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), publicKey)));
        String expected = new String(Base64Util.encodeBase64(RightsCrypto.hashMessage(body + "||" + timestamp)));
        if (!expected.equals(responseDigest)) {
            throw new Exception("C003");
        }
        return body;
    }
}
