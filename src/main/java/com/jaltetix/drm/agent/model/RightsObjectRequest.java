/*
 * Requests a rights object for an agent id and secret from a remote service and checks the reply
 * before returning it. requestRights has the DrmAgent transform a digest of a timestamped message,
 * then sends it with a random nonce over a ConnectionStrategy. On status 200 it accepts the body
 * only if three checks pass: the reply is recent, it echoes the nonce, and the bundled public key
 * confirms a signature over the body. An inactive license and every failure yield null rather than
 * an exception.
 */
package com.jaltetix.drm.agent.model;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.connection.ConnectionFactory;
import com.ralrelix.connection.ConnectionStrategy;
import com.ralrelix.connection.ConnectionType;
import com.jaltetix.config.AppConfig;
import B5.RightsCrypto;
import com.jaltetix.cache2.DigestUtil;
import com.jaltetix.cache2.SignedRequestClient;
import com.jaltetix.cache2.StreamUtil;
import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.license.DrmLicenseState;
import com.radaee.util.c_2;

import codec.Base64Util;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RightsObjectRequest {
    private String agentId;
    private String agentSecret;

    public RightsObjectRequest(String agentId, String agentSecret) {
        this.agentId = agentId;
        this.agentSecret = agentSecret;
    }

    /**
     * Returns a map holding the status code as a string and the body, or null. For any status
     * other than 200 the body is an empty string.
     */
    public final Map<String, String> requestRights(DrmAgent agent) {
        if (!DrmLicenseState.getInstance().isActivated()) {
            return null;
        }
        Map<String, String> result = null;
        try {
            int n;
            PublicKey publicKey = RightsCrypto.loadPublicKey(SignedRequestClient.class.getResourceAsStream(agent.getRiKeyPath()));
            // Epoch seconds. The same value is digested here and sent as the timestamp header, so
            // the digested message and the header carry the same number.
            Long epochSeconds = System.currentTimeMillis() / 1000L;
            StringBuffer messageBuffer = new StringBuffer(c_2.a((n = c_2.a()) * 3 % n != 0 ? c_2.a("", 93) : "", 2115)).append(agentId);
            messageBuffer.append(c_2.a((n = c_2.a()) * 5 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(57, ""), -45)).append(agentSecret);
            messageBuffer.append(c_2.a((n = c_2.a()) * 2 % n != 0 ? FirebaseInstanceId$1.subSequence(119, "") : "", 6)).append(epochSeconds);
            byte[] messageDigest = DigestUtil.digest(messageBuffer.toString());
            // The agent maps the raw digest to the bytes that are sent. A null result becomes an
            // exception, which the catch below turns into a null return.
            messageDigest = agent.getMessageDigest(messageDigest);
            if (messageDigest == null) {
                throw new Exception(c_2.a((n = c_2.a()) * 3 % n != 0 ? c_2.a("", 84) : "", 5));
            }
            SignedRequestClient client = new SignedRequestClient(agent.getDrmInfo().baseUrl, agent.getDrmInfo().clientId);
            Long tsSeconds = epochSeconds;
            String sdkKeyStr = new String(Base64Util.encodeBase64(messageDigest));
            StringBuffer urlBuffer = new StringBuffer(client.baseUrl);
            // agentId is URL-encoded, while agentSecret is appended unchanged.
            urlBuffer.append(c_2.a((n = c_2.a()) * 5 % n != 0 ? c_2.a("", 106) : "", 52)).append(RightsCrypto.urlEncode(agentId));
            urlBuffer.append(c_2.a((n = c_2.a()) * 5 % n != 0 ? FirebaseInstanceId$1.subSequence(18, "") : "", 96)).append(agentSecret);
            String urlStr = urlBuffer.toString();
            ConnectionStrategy strategy = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
            strategy.configure(c_2.a((n = c_2.a()) * 2 % n == 0 ? "" : c_2.a("", 77), 92));
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 3 % n == 0 ? "" : c_2.a("", 37), 58), c_2.a((n = c_2.a()) * 5 % n == 0 ? "" : c_2.a("", 51), 481));
            // A new random nonce for each call; the reply must echo it back exactly.
            String nonceStr = UUID.randomUUID().toString();
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 2 % n == 0 ? "" : c_2.a("", 41), -19), c_2.a((n = c_2.a()) * 3 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(69, ""), 4));
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 2 % n == 0 ? "" : c_2.a("", 122), 56), client.clientId);
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 2 % n != 0 ? c_2.a("", 11) : "", 731), RightsCrypto.encodeHeader(agentId));
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 4 % n != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "", 61), nonceStr);
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 4 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""), 3), tsSeconds.toString());
            strategy.setRequestProperty(c_2.a((n = c_2.a()) * 5 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(115, ""), 775), sdkKeyStr);
            InputStream responseStream = strategy.openStream(urlStr);
            int httpStatus = strategy.getResponseCode();
            if (httpStatus == 200) {
                String respContent = StreamUtil.readAll(responseStream);
                // Reject stale responses and mismatched nonces, then check the signed digest of the body
                Long respTs = Long.parseLong(strategy.getResponseHeader(c_2.a((n = c_2.a()) * 2 % n == 0 ? "" : c_2.a("", 3), 23)));
                // Both values are epoch seconds, so the skew is in seconds. With the clock at 1000
                // and a reply stamped 970, the skew is 30, and the reply is rejected only if
                // TIMEOUT is below 30.
                long skew = Math.abs((System.currentTimeMillis() / 1000L) - respTs);
                if (skew > AppConfig.TIMEOUT) {
                    throw new Exception(c_2.a((n = c_2.a()) * 3 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(109, ""), 5));
                }
                String respNonce = strategy.getResponseHeader(c_2.a((n = c_2.a()) * 4 % n != 0 ? c_2.a("", 89) : "", 1269));
                // Calling equals on nonceStr means a missing nonce header cannot throw a
                // NullPointerException; it simply fails the check.
                if (!nonceStr.equals(respNonce)) {
                    throw new Exception(c_2.a((n = c_2.a()) * 4 % n != 0 ? c_2.a("", 94) : "", 113));
                }
                byte[] signatureBytes = Base64Util.decodeBase64(strategy.getResponseHeader(c_2.a((n = c_2.a()) * 2 % n != 0 ? c_2.a("", 43) : "", 1989)).getBytes());
                // The signature header is Base64-decoded and opened with the public key. The
                // result is re-encoded as Base64 so it can be compared as text with the digest
                // computed locally.
                byte[] decrypted = RightsCrypto.rsaDecrypt(signatureBytes, publicKey);
                String decryptedStr = new String(Base64Util.encodeBase64(decrypted));
                StringBuffer verifyBuffer = new StringBuffer(respContent);
                verifyBuffer.append(c_2.a((n = c_2.a()) * 3 % n != 0 ? c_2.a("", 87) : "", -88));
                verifyBuffer.append(strategy.getResponseHeader(c_2.a((n = c_2.a()) * 2 % n != 0 ? c_2.a("", 51) : "", 5)));
                // The expected digest covers the body joined by a separator to one more response
                // header, so a change to either makes the comparison fail.
                byte[] verifyDigest = DigestUtil.digest(verifyBuffer.toString());
                String verifyBase64 = new String(Base64Util.encodeBase64(verifyDigest));
                if (!verifyBase64.equals(decryptedStr)) {
                    throw new Exception(c_2.a((n = c_2.a()) * 4 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 92));
                }
                HashMap<String, String> resultMap = new HashMap<String, String>();
                resultMap.put(c_2.a((n = c_2.a()) * 4 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(26, ""), 207), String.valueOf(httpStatus));
                resultMap.put(c_2.a((n = c_2.a()) * 3 % n != 0 ? c_2.a("", 118) : "", 561), respContent);
                result = resultMap;
            } else {
                // Non-200 replies skip all the checks and report only the status, with an empty
                // string in place of the body.
                HashMap<String, String> errorMap = new HashMap<String, String>();
                errorMap.put(c_2.a((n = c_2.a()) * 4 % n == 0 ? "" : c_2.a("", 117), 94), String.valueOf(httpStatus));
                errorMap.put(c_2.a((n = c_2.a()) * 3 % n == 0 ? "" : c_2.a("", 124), 6), "");
                result = errorMap;
            }
        } catch (Exception e) {
            // Any exception above, from key loading through a failed check, ends here with a null
            // return, so callers cannot tell the failure cases apart.
            int n;
            c_2.a((n = c_2.a()) * 2 % n != 0 ? FirebaseInstanceId$1.subSequence(42, "") : "", -12);
            StringBuilder sb = new StringBuilder();
            sb.append(c_2.a((n = c_2.a()) * 4 % n == 0 ? "" : FirebaseInstanceId$1.subSequence(116, ""), -79)).append(e.toString());
            return null;
        }
        return result;
    }
}
