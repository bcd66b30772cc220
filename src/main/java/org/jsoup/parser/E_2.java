/*
 * The app's own helper (not part of jsoup): asks the rights server about one device of a DRM
 * domain (signed GET /drm/domains/{domain}/devices/{deviceId}) and answers a map with
 * "responseCode" and, on 200, "body". A reply that fails the message checks (time, message id,
 * digest), or a request that cannot be made, gives null.
 */
package org.jsoup.parser;

import B5.DrmServer;
import B5.RightsCrypto;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import codec.Base64Util;

import com.jaltetix.drm.agent.DrmAgent;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.UUID;

public final class E_2 {
    public final String domain;
    public final String deviceId;

    public E_2(String domain, String deviceId) {
        this.domain = domain;
        this.deviceId = deviceId;
    }

    public HashMap<String, String> a(DrmAgent agent) {
        try {
            return request(agent);
        } catch (Exception e) {
            return null;
        }
    }

    private HashMap<String, String> request(DrmAgent agent) throws Exception {
        PublicKey publicKey = RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(agent.getRiKeyPath()));
        long certTime = System.currentTimeMillis() / 1000;
        String path = "/drm/domains/" + domain + "/devices/" + deviceId;
        byte[] digest = agent.getMessageDigest(RightsCrypto.hashMessage(path + "||" + certTime));
        if (digest == null) {
            throw new Exception("N001");
        }
        DrmServer server = new DrmServer(agent.getDrmInfo().baseUrl, agent.getDrmInfo().apiKey);
        String url = server.baseUrl + "/drm/domains/" + RightsCrypto.urlEncode(domain) + "/devices/" + RightsCrypto.urlEncode(deviceId);
        BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
        request.method = "GET";
        String uid = UUID.randomUUID().toString();
        request.addHeader("Content-type", "application/json;charset=utf-8");
        request.addHeader("DRM-API-Version", "3.0");
        request.addHeader("DRM-API-Key", server.apiKey);
        request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domain));
        request.addHeader("DRM-Message-Id", uid);
        request.addHeader("DRM-Message-Timestamp", String.valueOf(certTime));
        request.addHeader("DRM-Message-Digest", new String(Base64Util.encodeBase64(digest)));
        InputStream in = request.execute(url);
        HashMap<String, String> result = new HashMap<>();
        result.put("responseCode", String.valueOf(request.statusCode));
        if (request.statusCode != 200) {
            return result;
        }
        String body = RightsCrypto.readString(in);
        String timestamp = request.getResponseHeader("DRM-Message-Timestamp");
        if (Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(timestamp)) > 600) {
            throw new Exception("C001");
        }
        if (!uid.equals(request.getResponseHeader("DRM-Origin-Message-Id"))) {
            throw new Exception("C002");
        }
        String responseDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(
                Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), publicKey)));
        if (!new String(Base64Util.encodeBase64(RightsCrypto.hashMessage(body + "||" + timestamp))).equals(responseDigest)) {
            throw new Exception("C003");
        }
        result.put("body", body);
        return result;
    }
}
