/*
 * Asks the server once for a zero-trust authentication or registration result and decrypts the pin
 * code it returns. doInBackground builds an HMAC-signed JWT whose key joins an id, the formatted
 * timestamp and a constant suffix, then posts a JSON body. On HTTP 200 it AES/CBC-decrypts the
 * Reg02Result pincode with a key rebuilt from the registration's serial and device ids. The
 * plaintext goes to decryptedResult, null on any failure. onPostExecute then calls each
 * DoneListener on the main thread, so listeners read decryptedResult there and must be added
 * before the task finishes.
 */
package app.auth;

import android.os.AsyncTask;

import strings.StringUtils;

import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.zero.Reg01Result;
import com.ralrelix.domain.zero.Reg02Result;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import listener.DoneListener;
import com.jaltetix.cache2.StreamUtil;

public final class ZeroTrustTask extends AsyncTask<Void, Void, Void> {
    /**
     * Filled by the caller after construction and notified in insertion order from onPostExecute.
     */
    public final ArrayList<DoneListener> listeners;
    public final String qrId;
    public final String userId;
    public final BookEntry session;
    public final Reg01Result regResult;
    public final int mode;
    /**
     * Written once at the end of doInBackground; null means the request failed, returned a non-200
     * status, or decryption threw.
     */
    public String decryptedResult;

    /**
     * mode 0 = auth, mode 1 = reg
     */
    public ZeroTrustTask(BookEntry session, Reg01Result regResult, String qrId, String userId, int mode) {
        this.mode = mode;
        // Only mode 1 swaps the ids; every other value stores them as given.
        switch (mode) {
            case 1:
                this.session = session;
                this.regResult = regResult;
                // reg mode keeps the two ids in swapped fields
                this.userId = qrId;
                this.qrId = userId;
                listeners = new ArrayList();
                return;
            default:
                this.session = session;
                this.regResult = regResult;
                this.qrId = qrId;
                this.userId = userId;
                listeners = new ArrayList();
        }
    }

    @Override
    public final Void doInBackground(Void[] objects) {
        switch (mode) {
            case 0:
                // Auth branch: vendor comes from the session, while tokenId, serialId and deviceId
                // come from the earlier registration result.
                String partnerUserId = session.bookKey;
                String accountId = session.drmInfo.accountId;
                String tokenId = regResult.getTokenId();
                String serialId = regResult.getSerialId();
                String deviceId = regResult.getDeviceId();

                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date());
                // Milliseconds are cut to whole seconds, for example 12345678 ms becomes 12345,
                // and tsDate is rebuilt from them so the formatted time matches the ts claim to
                // the second; the format uses the device's default time zone.
                long timestamp = (int) (cal.getTime().getTime() / 1000L);

                Date tsDate = new Date((long) timestamp * 1000);
                String tsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tsDate);

                // 產生JWT鎖，分段密鑰
                String userIdTkn = "";
                // 依時間戳奇偶決定密鑰組合方式
                if (timestamp % 2 == 0) {
                    // The odd branch puts userId reversed in front, so "ab12" becomes "21ba"; the
                    // parity of the same ts sent in the body decides which form was used.
                    userIdTkn = StringUtils.concat(userId, tsTime, "ZERO_TRUST_SECRET_PLACEHOLDER");
                } else {
                    userIdTkn = new StringBuilder(userId).reverse() + tsTime + "ZERO_TRUST_SECRET_PLACEHOLDER";
                }
                GsonBuilder builder = new GsonBuilder();
                // serializeNulls keeps null tokenId or qrId in the JSON as null instead of
                // dropping the key.
                builder.serializeNulls();
                Gson g = builder.create();

                HashMap<String, Object> claimMaps = new HashMap<>();
                claimMaps.put("ts", timestamp);
                claimMaps.put("tokenId", tokenId);
                claimMaps.put("authQrid", qrId);


                // hmacShaKeyFor rejects keys under 32 bytes with WeakKeyException and picks HS256,
                // HS384 or HS512 by key length; it sits outside the try below, so such an
                // exception is not caught here.
                SecretKey key = Keys.hmacShaKeyFor(userIdTkn.getBytes(StandardCharsets.UTF_8));
                String jwt = Jwts.builder()
                        .setPayload(g.toJson(claimMaps))
                        .signWith(key)
                        .compact();

                // Request Parameter
                HashMap<String, Object> authIdMap = new HashMap<>();
                // The body repeats ts, tokenId and authQrid from the claims, next to vendor and
                // userId.
                authIdMap.put("vendor", partnerUserId);
                authIdMap.put("userId", userId);
                authIdMap.put("ts", timestamp);
                authIdMap.put("tokenId", tokenId);
                authIdMap.put("authQrid", qrId);
                // Request Service
                String decryptResult = null;
                try {
                    String jsonData = g.toJson(authIdMap);
                    String baseUrl = ApiConfig.baseUrl;
                    BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
                    connector.addHeader("Authorization", "Bearer " + jwt);
                    connector.addHeader("alg", "HS256");
                    connector.addHeader("type", "JWT");

                    InputStream in = null;
                    String urlString = "https://service.ebook.example/zero_trust/auth/result";

                    in = connector.executeWithContent(urlString, jsonData);
                    // Any other status skips reading the body and leaves decryptResult null.
                    if (200 == connector.statusCode) {
                        String resultData = StreamUtil.readAll(in);
                        Reg02Result reg02 = (Reg02Result) new Gson().fromJson(resultData, Reg02Result.class);
                        // The first 24 characters are the Base64 IV, which decode to 16 bytes, one
                        // AES block; the rest is the Base64 ciphertext.
                        final String keyPinCode = reg02.getPincode();
                        int ivEndIndex = 24;
                        String iv = keyPinCode.substring(0, ivEndIndex);
                        byte[] raw = android.util.Base64.decode(keyPinCode.substring(ivEndIndex), android.util.Base64.NO_WRAP);
                        String base64key = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
                        String base64Seg1 = "";
                        String base64Seg2 = "";

                        // The first serialId character's index in the Base64 alphabet picks the
                        // layout: even keeps serialId's tail and reverses deviceId minus its last
                        // character, odd does the reverse. A character outside the alphabet gives
                        // -1, and -1 % 2 is -1, so it takes the odd branch.
                        int keyIndex = base64key.indexOf(serialId.substring(0, 1));
                        if (keyIndex % 2 == 0) {
                            // 原始字串
                            base64Seg1 = serialId.substring(1);
                            String deviceIdReversed = deviceId.substring(0, deviceId.length() - 1);
                            base64Seg2 = new StringBuilder(deviceIdReversed).reverse().toString();
                        } else {
                            // 翻轉字串字尾
                            String serialIdReversed = serialId.substring(1);
                            base64Seg1 = new StringBuilder(serialIdReversed).reverse().toString();
                            base64Seg2 = deviceId.substring(0, deviceId.length() - 1);
                        }
                        // The joined segments must decode to 16, 24 or 32 bytes, or cipher.init
                        // throws and the catch leaves the result null.
                        byte[] base64key2 = android.util.Base64.decode(base64Seg1 + base64Seg2, android.util.Base64.NO_WRAP);
                        SecretKeySpec keyString = new SecretKeySpec(base64key2, "AES");

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        byte[] iv64 = android.util.Base64.decode(iv, android.util.Base64.NO_WRAP);
                        IvParameterSpec ivParams = new IvParameterSpec(iv64);
                        cipher.init(Cipher.DECRYPT_MODE, keyString, ivParams);
                        // A wrong key usually fails the padding check here and throws rather than
                        // returning garbage.
                        byte[] decrypted = cipher.doFinal(raw);
                        // Decoded with the platform default charset, which is UTF-8 on Android.
                        decryptResult = new String(decrypted);
                    }
                } catch (Exception e) {
                    // Network, JSON, substring, Base64 and cipher errors all end here, leaving
                    // decryptResult null.
                    e.printStackTrace();
                }
                this.decryptedResult = decryptResult;
                return null;
            default:
                // Reg branch: same steps as auth, but with the swapped fields, so the qrId field
                // (the caller's user id) keys the JWT and fills "userId".
                partnerUserId = session.bookKey;
                accountId = session.drmInfo.accountId;
                tokenId = regResult.getTokenId();
                serialId = regResult.getSerialId();
                deviceId = regResult.getDeviceId();

                cal = Calendar.getInstance();
                cal.setTime(new Date());
                timestamp = (int) (cal.getTime().getTime() / 1000L);

                tsDate = new Date((long) timestamp * 1000);
                tsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(tsDate);

                // 產生JWT鎖，分段密鑰
                userIdTkn = "";
                // 依時間戳奇偶決定密鑰組合方式
                if (timestamp % 2 == 0) {
                    userIdTkn = StringUtils.concat(qrId, tsTime, "ZERO_TRUST_SECRET_PLACEHOLDER");
                } else {
                    userIdTkn = new StringBuilder(qrId).reverse() + tsTime + "ZERO_TRUST_SECRET_PLACEHOLDER";
                }
                builder = new GsonBuilder();
                builder.serializeNulls();
                g = builder.create();

                claimMaps = new HashMap<>();
                claimMaps.put("ts", timestamp);
                claimMaps.put("tokenId", tokenId);
                // The userId field holds the caller's QR id here and is sent as regQrid in both
                // the claims and the body.
                claimMaps.put("regQrid", userId);


                key = Keys.hmacShaKeyFor(userIdTkn.getBytes(StandardCharsets.UTF_8));
                jwt = Jwts.builder()
                        .setPayload(g.toJson(claimMaps))
                        .signWith(key)
                        .compact();

                // Request Parameter
                authIdMap = new HashMap<>();
                authIdMap.put("vendor", partnerUserId);
                authIdMap.put("userId", qrId);
                authIdMap.put("ts", timestamp);
                authIdMap.put("tokenId", tokenId);
                authIdMap.put("regQrid", userId);

                // Request Service
                decryptResult = null;
                try {
                    String jsonData = g.toJson(authIdMap);
                    String baseUrl = ApiConfig.baseUrl;
                    BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
                    connector.addHeader("Authorization", "Bearer " + jwt);
                    connector.addHeader("alg", "HS256");
                    connector.addHeader("type", "JWT");

                    InputStream in = null;
                    // Same request shape as auth, sent to the registration result endpoint.
                    String urlString = "https://service.ebook.example/zero_trust/reg/result";

                    in = connector.executeWithContent(urlString, jsonData);
                    if (200 == connector.statusCode) {
                        String resultData = StreamUtil.readAll(in);
                        Reg02Result reg02 = (Reg02Result) new Gson().fromJson(resultData, Reg02Result.class);
                        final String keyPinCode = reg02.getPincode();
                        // Same pincode layout and key rebuild as the auth branch.
                        int ivEndIndex = 24;
                        String iv = keyPinCode.substring(0, ivEndIndex);
                        byte[] raw = android.util.Base64.decode(keyPinCode.substring(ivEndIndex), android.util.Base64.NO_WRAP);
                        String base64key = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
                        String base64Seg1 = "";
                        String base64Seg2 = "";

                        int keyIndex = base64key.indexOf(serialId.substring(0, 1));
                        if (keyIndex % 2 == 0) {
                            // 原始字串
                            base64Seg1 = serialId.substring(1);
                            String deviceIdReversed = deviceId.substring(0, deviceId.length() - 1);
                            base64Seg2 = new StringBuilder(deviceIdReversed).reverse().toString();
                        } else {
                            // 翻轉字串字尾
                            String serialIdReversed = serialId.substring(1);
                            base64Seg1 = new StringBuilder(serialIdReversed).reverse().toString();
                            base64Seg2 = deviceId.substring(0, deviceId.length() - 1);
                        }
                        byte[] base64key2 = android.util.Base64.decode(base64Seg1 + base64Seg2, android.util.Base64.NO_WRAP);
                        SecretKeySpec keyString = new SecretKeySpec(base64key2, "AES");

                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        byte[] iv64 = android.util.Base64.decode(iv, android.util.Base64.NO_WRAP);
                        IvParameterSpec ivParams = new IvParameterSpec(iv64);
                        cipher.init(Cipher.DECRYPT_MODE, keyString, ivParams);
                        byte[] decrypted = cipher.doFinal(raw);
                        decryptResult = new String(decrypted);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.decryptedResult = decryptResult;
                return null;
        }
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        // Both branches do the same thing: run on the main thread after doInBackground and notify
        // every listener in order.
        switch (mode) {
            case 0:
                super.onPostExecute(aVoid);
                for (DoneListener listener : listeners) {
                    listener.onDone();
                }
                return;
            default:
                super.onPostExecute(aVoid);
                for (DoneListener listener : listeners) {
                    listener.onDone();
                }
        }
    }
}
