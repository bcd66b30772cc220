/*
 * Keeps this device registered in a domain on a remote rights server, fetches and stores per-asset
 * rights objects, checks them through native routines, and opens AES decryption sessions for
 * protected content. Identity (domain, sub-domain, device id, pincode) comes from fuhuDomain and
 * server settings from drmInfo, so one of these must be set through a constructor or the parcel
 * before any other call. Each request signs the string "path-or-body||unix-seconds" by hashing it
 * and encrypting the hash with the device private key from a PKCS#12 file whose path comes from
 * native code. acquireRights, addDevice and downloadUserCertificate also check the reply's
 * timestamp, echoed message id and digest against the bundled server public key. Session ids
 * returned by the open methods index aesKeyMap, which convertData and closeConvertSession then
 * use.
 */
package com.jaltetix.drm.agent;


import A5.SignedResponse;

import B5.DrmServer;
import B5.RightsCrypto;

import app.util.CharsetInfo;

import app.zalnetor.TimedTask;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import androidx.activity.result.a_2;

import network.NetworkMonitor;

import com.google.gson.GsonBuilder;
import com.jaltetix.drm.agent.domain.DRMActions;
import com.jaltetix.drm.agent.domain.DrmConvertedStatus;
import com.jaltetix.drm.agent.domain.DrmInfo;
import com.jaltetix.drm.agent.domain.FuhuDomain;
import com.jaltetix.drm.agent.rights.RightObject;
import com.jaltetix.drm.agent.rights.RightsStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import model.DomainRecord;

import oblabex.AgentDatabase;
import oblabex.RightsStore;

import com.jaltetix.drm.agent.exception.DrmException;

import codec.Base64Util;

import codec.CryptoUtil;

import com.jaltetix.cache2.StreamUtil;

import app.util2.ReaderUtils;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;

public class DrmAgent implements Parcelable {
    /**
     * Set only by setContext. checkCertificate skips its SharedPreferences step while this is
     * null, and downloadUserCertificate skips saving the file fingerprint, but sendBroadcastToNabi
     * dereferences it directly.
     */
    private Context context;

    /**
     * Static, so every agent in the process shares it; setContext overwrites it with the files
     * directory plus a trailing separator. getAppFullPath calls endsWith on it, so it must be set
     * before that call.
     */
    public static String appFullPath = null;

    /**
     * Source of domain, subDomain, deviceId and pincode for every getter below; setFuhuDomain
     * swaps it at run time without touching open sessions.
     */
    protected FuhuDomain fuhuDomain;
    private DrmInfo drmInfo;
    /**
     * Written by the three-argument openConvertSession and read by openConvertSessionKey to pick
     * the Rights row that receives the decrypted AES key. The two-argument overload leaves it as
     * it was, so the key then goes to the asset of the last three-argument call, or to a null
     * asset id if there was none.
     */
    private String convertSessionAssetUUID;
    /**
     * Reset at the start of the three-argument openConvertSession and set by sendLog on one exact
     * message, so isOpenConvertError reports only on the latest such open.
     */
    private boolean isOpenConvertError = false;

    static {
        // Runs once when the class is first loaded, before any native method here can be bound; if
        // the library cannot be found, class initialisation fails with an UnsatisfiedLinkError.
        System.loadLibrary("jaltetix");
    }

    /**
     * Created lazily by startDeviceChecker and never replaced, so at most one checker runs per
     * agent.
     */
    private Timer deviceCheckerTimer;
    /**
     * Interval in milliseconds (300000 ms is 5 minutes), used both as the initial delay and as the
     * repeat period; it travels through the parcel.
     */
    private long DEVICE_CHECK_PERIOD = 300000;

    /**
     * The write order here (domain, period, info) must match the read order in the Parcel
     * constructor. Context, timer, convert state and aesKeyMap are not written, so a restored
     * agent has no open sessions and needs setContext again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fuhuDomain, flags);
        dest.writeLong(DEVICE_CHECK_PERIOD);
        dest.writeParcelable(drmInfo, flags);
    }

    public static final Creator<DrmAgent> CREATOR = new a_2(6);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; each parcelable is resolved with
     * its own class loader.
     */
    public DrmAgent(Parcel in) {
        fuhuDomain = (FuhuDomain) in.readParcelable(FuhuDomain.class.getClassLoader());
        DEVICE_CHECK_PERIOD = in.readLong();
        drmInfo = (DrmInfo) in.readParcelable(DrmInfo.class.getClassLoader());
    }

    /**
     * Both references are stored as given; context and appFullPath stay unset until setContext,
     * and native initialisation happens only there.
     */
    public DrmAgent(FuhuDomain fuhuDomain, DrmInfo drmInfo) {
        this.fuhuDomain = fuhuDomain;
        this.drmInfo = drmInfo;
    }

    private native String[] getConstraints(String roSignature, String functionLabel);

    /**
     * aes start
     * session id -> 已 open 的 aes key
     */
    private Map<String, byte[]> aesKeyMap = new HashMap<String, byte[]>();

    /**
     * open convert session
     */
    public String openConvertSession(String filePath, int action) throws Exception {
        // Refuses to open unless the stored rights allow the action; any other status throws A014
        // before any rights lookup. The result is whatever the native openConvertSession returns
        // for the stored rights text.
        if (checkRightsStatus(filePath, action) != RightsStatus.RIGHTS_VALID.getValue())
            throw new Exception("A014");
        // Parses the file a second time, because checkRightsStatus does not return the asset id; a
        // missing or undecodable id throws A008 or A009.
        String assetId = getAssetId(filePath);
        // Every RightsStore here is linked to this agent before use, because the store calls back
        // into it, as the acquireRights fallback does with drmAgent.encryptString.
        RightsStore rightsStore = new RightsStore(1);
        rightsStore.drmAgent = this;
        String rights = rightsStore.findRights(getCurrentDomain(), assetId);
        return openConvertSession(rights);
    }

    /**
     * open convert session
     */
    public String openConvertSession(String filePath, int action, String packageName) throws Exception {
        // Clearing the flag first means isOpenConvertError afterwards reflects only this open
        // attempt.
        isOpenConvertError = false;
        // With a package name the check goes through checkRightsStatusWithBookType instead of the
        // plain native check.
        if (checkRightsStatus(filePath, action, packageName) != RightsStatus.RIGHTS_VALID.getValue())
            throw new Exception("A014");
        String assetId = getAssetId(filePath);
        // Remembered so that openConvertSessionKey, reached during the native open, can store the
        // decrypted AES key on this asset's row.
        convertSessionAssetUUID = assetId;
        RightsStore rightsStore = new RightsStore(1);
        rightsStore.drmAgent = this;
        String rights = rightsStore.findRights(getCurrentDomain(), assetId);
        return openConvertSession(rights);
    }

    /**
     * close convert session
     */
    public int closeConvertSession(String aesKey) {
        // The argument is the session id from an open call, not key material. Removing an unknown
        // id is harmless, and the method returns 0 either way.
        aesKeyMap.remove(aesKey);

        int size = aesKeyMap.size();

        return 0;
    }

    /**
     * convert data
     */
    public DrmConvertedStatus convertData(String aesKey, String filePath) {
        // The id must parse as a positive int. Ids from getUUID are at most eight digits, so they
        // fit, but a non-numeric id throws NumberFormatException instead of giving status 2.
        // Status 1 carries the AES output and status 2 means no such session.
        if (Integer.parseInt(aesKey) > 0 && aesKeyMap.containsKey(aesKey)) {
            // Reads the whole file into memory before transforming it with the session key, so
            // memory use grows with file size.
            byte[] buffer=CryptoUtil.readFileBytes(new File(filePath));
            byte[] aesRet=RightsCrypto.aesCrypt(buffer,aesKeyMap.get(aesKey));
            return new DrmConvertedStatus(aesRet, 1);
        } else {
            return new DrmConvertedStatus(null, 2);
        }
    }

    /**
     * Same session check and status codes as the file overload, applied to bytes already in
     * memory.
     */
    public DrmConvertedStatus convertData(String aesKey, byte[] data) {
        if (Integer.parseInt(aesKey) > 0 && aesKeyMap.containsKey(aesKey)) {
            byte[] aesRet=RightsCrypto.aesCrypt(data,aesKeyMap.get(aesKey));
            return new DrmConvertedStatus(aesRet, 1);
        } else {
            return new DrmConvertedStatus(null, 2);
        }
    }

    public byte[] decryptAesCBC(byte[] aesKey,byte[] data,byte[] iv) throws Exception{
        return RightsCrypto.aesCbcDecrypt(aesKey, data, iv);
    }

    /**
     * Expects Base64 (no line wraps) of a 16-byte IV followed by the ciphertext. For example, 48
     * decoded bytes give a 16-byte IV and 32 bytes of ciphertext.
     */
    public byte[] decryptAesCBC(byte[] aesKey,String data) throws Exception{
        byte[] decoded=Base64.decode(data, Base64.NO_WRAP);

        // If fewer than 16 bytes decode, this copy is zero-padded, and the next copyOfRange throws
        // IllegalArgumentException because its start is past the end.
        byte[] iv=Arrays.copyOfRange(decoded, 0, 16);
        byte[] file=Arrays.copyOfRange(decoded, 16, decoded.length);

        return RightsCrypto.aesCbcDecrypt(aesKey, file, iv);
    }

    public String convertString(byte[] in){
        return convertStringJava(in);
    }

    /**
     * Reverses encryptStringJava. Any failure, such as input that is not a multiple of 16 bytes
     * (which NoPadding rejects), is printed and yields null.
     */
    private String convertStringJava(byte[] in){
        String result=null;
        try{
            String deviceId=getNormalDeviceString();
            byte[] keyByte=deviceId.getBytes();
            // The key is the first 16 bytes of the native device string in the platform charset;
            // copyOfRange pads a shorter string with zero bytes, so the cipher always gets a
            // 128-bit key.
            keyByte=Arrays.copyOfRange(keyByte,0,16);
            SecretKeySpec secretSpec = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretSpec);
            byte[] dncrypted = cipher.doFinal(in);
            String rs = new String(dncrypted);
            // Strips the NUL padding added on encryption; NULs that were in the original text are
            // lost too.
            return rs.replaceAll("\0", "");
        }catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    private native String getNormalDeviceString();

    public byte[] encryptString(String str){
        return encryptStringJava(str);
    }

    /**
     * Pads the text with NULs to a whole number of 16-byte blocks, then encrypts with the same
     * device-derived AES key that convertStringJava uses. Returns null on any failure.
     */
    private byte[] encryptStringJava(String str){
        byte[] result=null;
        try{
            // Counts UTF-8 bytes, and each added NUL is one UTF-8 byte, so the total lands on a
            // block boundary. "abc" (3 bytes) gets 13 NULs to make 16, and a 16-byte string gets a
            // full extra block to make 32.
            int length=16-str.getBytes("UTF-8").length%16;
            for(int i=0;i<length;i++){
                str =str +'\0';
            }

            // Must come from the same native source as in convertStringJava, or values stored with
            // this method can no longer be read back.
            String deviceId=getNormalDeviceString();
            byte[] keyByte=deviceId.getBytes();
            keyByte=Arrays.copyOfRange(keyByte,0,16);

            SecretKeySpec secretSpec = new SecretKeySpec(keyByte, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretSpec);
            byte[] encrypted = cipher.doFinal(str.getBytes("UTF-8"));

            return encrypted;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Turns stored rights text into a session; openConvertSessionKey below is the Java side that
     * decrypts and registers the key.
     */
    private native String openConvertSession(String rights);

    /**
     * 以裝置私鑰解開 aes key,存入資料庫並開啟 session
     */
    private String openConvertSessionKey(byte[] encodedKey) {
        bytesToHex(encodedKey);
        // The argument holds Base64 text of the RSA-encrypted AES key, so it is decoded before the
        // private-key decryption.
        byte[] encryptedKey = Base64.decode(encodedKey, Base64.DEFAULT);
        try {
            File file = new File(getFilePath());
            if (file.exists()) {
                // The PKCS#12 file is unlocked with the domain pincode; getPrivateKey closes the
                // stream, and a wrong pin throws into the catch below, giving null.
                PrivateKey privateKey = getPrivateKey(new FileInputStream(file), getPincode().toCharArray());
                if (privateKey != null) {
                    // RSA-decrypts the AES key with the device private key; this works only if the
                    // server encrypted it for this device's certificate.
                    byte[] aesKey = RightsCrypto.rsaDecrypt(encryptedKey, privateKey);
                    // Stored as Base64 so that openConvertSessionByUUID can later rebuild the key
                    // from the database without the network.
                    String aesString = Base64.encodeToString(aesKey, Base64.DEFAULT);
                    RightsStore rightsStore = new RightsStore(1);
                    rightsStore.drmAgent = this;
                    // The row is the current domain (sub-domain if set) plus the asset id
                    // remembered by the last three-argument openConvertSession.
                    rightsStore.updateAes(getCurrentDomain(), convertSessionAssetUUID, aesString);
                    // If the same key is already open, its existing id is returned, so repeated
                    // opens of one asset do not add map entries.
                    for (Map.Entry<String, byte[]> entry : aesKeyMap.entrySet()) {
                        if (Arrays.equals(entry.getValue(), aesKey)) {
                            return entry.getKey();
                        }
                    }
                    // A fresh numeric id from getUUID, unique within aesKeyMap at the time of the
                    // call.
                    String uuid = getUUID();
                    aesKeyMap.put(uuid, aesKey);
                    return uuid;
                }
            }
        } catch (Exception e) {
            // Any failure (no key file, wrong pin, decrypt or store error) is swallowed and the
            // method returns null.
            e.toString();
        }
        return null;
    }

    /**
     * Builds a session id from the current time in milliseconds and bumps it until it is free in
     * aesKeyMap.
     */
    private String getUUID() {
        String ret = String.valueOf(new Date().getTime());
        // Drops the first five digits. For a 13-digit value such as 1234567890123, substring(5)
        // keeps "67890123", which is at most eight digits and fits an int for convertData.
        ret = ret.substring(5, ret.length());
        // On a clash the id is bumped by one; for example, "00000123" taken becomes "124", because
        // the Long round trip drops the leading zeros.
        while (aesKeyMap.containsKey(ret)) {
            ret = String.valueOf(Long.parseLong(ret) + 1);
        }
        return ret;
    }
    /**
     * aes end
     */

    /**
     * domain start
     */
    public void joinDomain() throws Exception {
        synchronized (CryptoUtil.class) {}
        // Uses the main domain rather than the sub-domain, unlike the rights methods, which use
        // getCurrentDomain.
        String domain = getDomain();
        String deviceId = getDeviceId();

        RightsStore rightsStore = new RightsStore(0);
        rightsStore.drmAgent = this;
        // A null record means this device has never joined locally, which matters for the offline
        // branch below.
        DomainRecord domainRecord = rightsStore.findDomain(domain);

        // Online, the device is registered on the server and the local join date is refreshed;
        // offline, only an existing join younger than the day limit is accepted.
        if (NetworkMonitor.getInstance().isOnline()) {
            RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
            // Seconds since the epoch; the same value is both signed and sent as
            // DRM-Message-Timestamp, so the server can recompute the hash.
            long certTime = System.currentTimeMillis()/1000;
            // LinkedHashMap keeps the field order as inserted, so the JSON sent is exactly the
            // text that is hashed.
            Map<String, String> map = new LinkedHashMap<String, String>();

            map.put("id", deviceId);
            map.put("name", Build.DEVICE);
            map.put("platform", "android");
            map.put("os_version", Build.VERSION.RELEASE);
            map.put("brand", Build.BRAND);
            map.put("model", Build.MODEL);

            GsonBuilder gsonBuilder = new GsonBuilder();
            // With serializeNulls, a missing device id still appears as "id":null rather than
            // being left out of the signed body.
            gsonBuilder.serializeNulls();
            gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
            gsonBuilder.serializeSpecialFloatingPointValues();
            String bodyJson = gsonBuilder.create().toJson(map);
            // Signed text is the JSON body, then "||", then the seconds, for example
            // {"id":"d1",...}||1234567890.
            StringBuffer message = new StringBuffer(bodyJson).append("||").append(certTime);
            byte[] hash=RightsCrypto.hashMessage(message.toString());

            // getMessageDigest needs the certificate file and private key; without them it returns
            // null and the join fails with N001, which is why initialize downloads the certificate
            // first.
            byte[] digest = getMessageDigest(hash);

            if (digest == null) {
                throw new Exception("N001");
            }
            DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
            Long timestamp = certTime;
            String digestString = new String(Base64Util.encodeBase64(digest));
            // The URL carries the URL-encoded domain, while the signed text here is the body
            // alone.
            String url = new StringBuffer(drmServer.baseUrl).append("/drm/domains/").append(RightsCrypto.urlEncode(domain)).append("/devices").toString();
            BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
            request.addHeader("Content-type", "application/json;charset=utf-8");
            String uid = UUID.randomUUID().toString();
            request.addHeader("DRM-API-Version", "1.0");
            request.addHeader("DRM-API-Key", drmServer.apiKey);
            request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domain));
            request.addHeader("DRM-Message-Id", uid);
            request.addHeader("DRM-Message-Timestamp", timestamp.toString());
            request.addHeader("DRM-Message-Digest", digestString);
            InputStream inputstream = request.executeWithContent(url, bodyJson);
            int statusCode = request.statusCode;
            // Both 200 and 413 count as success; any other code throws "S" followed by the code,
            // for example S500.
            if (200 != statusCode && 413 != statusCode) {
                throw new Exception("S" + String.valueOf(statusCode));
            }
            // The local record is written only when a body was read; a null body leaves the join
            // date unchanged.
            String body = RightsCrypto.readString(inputstream);
            if (body != null) {
                JsonParser jp = new JsonFactory().createJsonParser(body);
                String currentName;
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    currentName = jp.getCurrentName();
                    if ("device".equals(currentName)) {
                        jp.nextToken();
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            currentName = jp.getCurrentName();
                            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                            String text = jp.getText();
                        }
                    }
                }
                // Stamping the join date now restarts the offline grace period counted in the else
                // branch.
                if (domainRecord != null) {
                    domainRecord.joinDate = new Date();
                    rightsStore.updateDomain(domainRecord);
                } else {
                    rightsStore.insertDomain(domain, new Date());
                }
            }
        } else {
            // Offline without any earlier join fails with A004.
            if (domainRecord == null) {
                throw new Exception("A004");
            } else {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(new Date());
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime((Date) domainRecord.joinDate);
                // Divides by 86,400,000 ms, so diffMinute counts whole days. A join 31 days and 2
                // hours ago gives 31 and throws A005, while 30 days and 23 hours gives 30 and
                // passes.
                long diffMinute = (calendar1.getTimeInMillis() - calendar2.getTimeInMillis()) / (1000 * 60 * 60 * 24);

                if (diffMinute > 30) {
                    throw new Exception("A005");
                }
            }
            synchronized (CryptoUtil.class) {}
        }
        synchronized (CryptoUtil.class) {}
    }

    /**
     * Same registration as joinDomain, but with API version 3.0, an explicit POST and full
     * checking of the server reply. It returns the status and body when online and null when
     * offline.
     */
    public Map<String, String> addDevice() throws Exception {
        String domain = getDomain();
        String deviceId = getDeviceId();

        RightsStore rightsStore = new RightsStore(0);
        rightsStore.drmAgent = this;
        DomainRecord domainRecord = rightsStore.findDomain(domain);

        Map<String, String> result = null;
        if (NetworkMonitor.getInstance().isOnline()) {
            // This key is kept because it is needed below to open the server's digest header.
            PublicKey publicKey = RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
            long certTime = System.currentTimeMillis()/1000;
            Map<String, String> map = new LinkedHashMap<String, String>();

            map.put("id", deviceId);
            map.put("name", Build.DEVICE);
            map.put("platform", "android");
            map.put("os_version", Build.VERSION.RELEASE);
            map.put("brand", Build.BRAND);
            map.put("model", Build.MODEL);

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
            gsonBuilder.serializeSpecialFloatingPointValues();
            String bodyJson = gsonBuilder.create().toJson(map);
            StringBuffer message = new StringBuffer(bodyJson).append("||").append(certTime);
            byte[] hash=RightsCrypto.hashMessage(message.toString());

            byte[] digest = getMessageDigest(hash);

            if (digest == null) {
                throw new Exception("N001");
            }
            DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
            Long timestamp = certTime;
            String digestString = new String(Base64Util.encodeBase64(digest));
            String url = new StringBuffer(drmServer.baseUrl).append("/drm/domains/").append(RightsCrypto.urlEncode(domain)).append("/devices").toString();
            BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
            // joinDomain does not set the method; here POST is explicit.
            request.method = "POST";
            request.addHeader("Content-type", "application/json;charset=utf-8");
            String uid = UUID.randomUUID().toString();
            // joinDomain sends version 1.0 for the same path, while this call sends 3.0.
            request.addHeader("DRM-API-Version", "3.0");
            request.addHeader("DRM-API-Key", drmServer.apiKey);
            request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domain));
            request.addHeader("DRM-Message-Id", uid);
            request.addHeader("DRM-Message-Timestamp", String.valueOf(timestamp));
            request.addHeader("DRM-Message-Digest", digestString);
            InputStream inputstream = request.executeWithContent(url, bodyJson);
            int statusCode = request.statusCode;
            if (200 != statusCode && 413 != statusCode) {
                throw new Exception("S" + String.valueOf(statusCode));
            }
            String body = RightsCrypto.readString(inputstream);
            // The server's timestamp must be within 600 seconds (10 minutes) of the device clock,
            // or C001 is thrown. A missing header makes parseLong throw NumberFormatException.
            long responseTime = Long.parseLong(request.getResponseHeader("DRM-Message-Timestamp"));
            if (Math.abs(System.currentTimeMillis()/1000 - responseTime) > 600) {
                throw new Exception("C001");
            }
            // The server must echo the DRM-Message-Id sent above, or C002 is thrown, tying the
            // reply to this request.
            if (!uid.equals(request.getResponseHeader("DRM-Origin-Message-Id"))) {
                throw new Exception("C002");
            }
            // The server's digest header is Base64-decoded and decrypted with the bundled public
            // key to recover its hash, then Base64-encoded for a string comparison.
            String responseMessageDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), publicKey)));
            StringBuffer verifyMessageBuffer = new StringBuffer(body).append("||").append(request.getResponseHeader("DRM-Message-Timestamp"));
            if (!new String(Base64Util.encodeBase64(RightsCrypto.hashMessage(verifyMessageBuffer.toString()))).equals(responseMessageDigest)) {
                throw new Exception("C003");
            }
            // Built only after all three checks pass; a 413 reply still returns this map, with
            // responseCode "413".
            result = new HashMap<String, String>();
            result.put("responseCode", String.valueOf(statusCode));
            result.put("responseBody", body);
            String responseCode = result.get("responseCode");
            String responseBody = result.get("responseBody");
            // Only a 200 reply touches the local Domain record; 413 returns the map without
            // changing the join date.
            if (responseBody != null && "200".equals(responseCode)) {
                JsonParser jp = new JsonFactory().createJsonParser(responseBody);
                String currentName;
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    currentName = jp.getCurrentName();
                    if ("device".equals(currentName)) {
                        jp.nextToken();
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            currentName = jp.getCurrentName();
                            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                            String text = jp.getText();
                        }
                    }
                }
                if (domainRecord != null) {
                    domainRecord.joinDate = new Date();
                    rightsStore.updateDomain(domainRecord);
                } else {
                    rightsStore.insertDomain(domain, new Date());
                }
            }
        } else {
            // Offline, this applies the same day limit as joinDomain and then returns null, so
            // callers must handle a null map.
            if (domainRecord == null) {
                throw new Exception("A004");
            } else {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(new Date());
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime((Date) domainRecord.joinDate);
                long diffMinute = (calendar1.getTimeInMillis() - calendar2.getTimeInMillis()) / (1000 * 60 * 60 * 24);

                if (diffMinute > 30) {
                    throw new Exception("A005");
                }
            }
            synchronized (CryptoUtil.class) {}
        }
        return result;
    }

    /**
     * Unregisters this device on the server and then deletes the local Domain row; offline, it
     * throws DrmException A007 without touching local state.
     */
    public void leaveDomain() throws Exception {
        String domain = getDomain();
        String deviceId = getDeviceId();
        RightsStore rightsStore = new RightsStore(0);
        rightsStore.drmAgent = this;
        DomainRecord domainRecord = rightsStore.findDomain(domain);
        if (NetworkMonitor.getInstance().isOnline()) {
            PublicKey publicKey = RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
            long certTime = System.currentTimeMillis()/1000;
            // The signed text is the raw path with the unencoded domain and device id, for example
            // "/drm/domains/dom/devices/dev||1234567890".
            StringBuffer message = new StringBuffer("/drm/domains/").append(domain).append("/devices/").append(deviceId).append("||").append(certTime);
            byte[] hash=RightsCrypto.hashMessage(message.toString());

            byte[] digest = getMessageDigest(hash);

            if (digest == null) {
                throw new Exception("N001");
            }
            DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
            String result = drmServer.unregisterDevice(domain, deviceId, publicKey, certTime, new String(Base64Util.encodeBase64(digest)));
            // The local row is deleted only after unregisterDevice returns without throwing, and
            // only if it existed.
            if (domainRecord != null) {
                rightsStore.database.delete("Domain", "domain=?", new String[] { domain });
            }
        } else {
            // Unlike the other domain calls, this one throws DrmException rather than a plain
            // Exception.
            throw new DrmException("A007");
        }
    }

    public Map<String, String> getDevice(String deviceId) throws Exception {
        return new org.jsoup.parser.E_2(getDomain(), deviceId).a(this);
    }

    /**
     * Lists the domain's devices and returns the raw response body; offline, it returns an empty
     * string.
     */
    public String getDevices() throws Exception {
        String domain = getDomain();
        String result = "";
        // Offline skips the request entirely, and the initial "" is returned.
        if (NetworkMonitor.getInstance().isOnline()) {
            PublicKey publicKey = RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
            long certTime = System.currentTimeMillis()/1000;
            // The signed text uses the raw domain, while the URL below uses the URL-encoded form.
            StringBuffer message = new StringBuffer("/drm/domains/").append(domain).append("/devices").append("||").append(certTime);
            byte[] hash=RightsCrypto.hashMessage(message.toString());
            byte[] digest = getMessageDigest(hash);
            if (digest == null) {
                throw new Exception("N001");
            }
            DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
            String digestString = new String(Base64Util.encodeBase64(digest));
            Long timestamp = certTime;
            String url = new StringBuffer(drmServer.baseUrl).append("/drm/domains/").append(RightsCrypto.urlEncode(domain)).append("/devices").toString();
            BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
            request.method = "GET";
            request.addHeader("Content-type", "application/json;charset=utf-8");
            String uid = UUID.randomUUID().toString();
            request.addHeader("DRM-API-Version", "3.0");
            request.addHeader("DRM-API-Key", drmServer.apiKey);
            request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domain));
            request.addHeader("DRM-Message-Id", uid);
            request.addHeader("DRM-Message-Timestamp", timestamp.toString());
            request.addHeader("DRM-Message-Digest", digestString);
            InputStream inputstream = request.execute(url);
            int statusCode = request.statusCode;
            // Only 200 is accepted here; addDevice also accepts 413.
            if (200 != statusCode) {
                throw new Exception("S" + String.valueOf(statusCode));
            }
            // The body is read before the timestamp and message-id checks, and an exception from
            // either check means it is never returned.
            result = RightsCrypto.readString(inputstream);
            long responseTime = Long.parseLong(request.getResponseHeader("DRM-Message-Timestamp"));
            if (Math.abs(System.currentTimeMillis()/1000 - responseTime) > 600) {
                throw new Exception("C001");
            }
            if (!uid.equals(request.getResponseHeader("DRM-Origin-Message-Id"))) {
                throw new Exception("C002");
            }
            String responseMessageDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), publicKey)));
            String messageDigestString = new String(Base64Util.encodeBase64(RightsCrypto.hashMessage(new StringBuffer(result).append("||").append(request.getResponseHeader("DRM-Message-Timestamp")).toString())));
        }
        return result;
    }
    /**
     * domain end
     */

    public void acquireRights(String filePath) throws Exception {
        // Rights for a file are always fetched by asset id, never by package.
        String assetId = getAssetId(filePath);
        acquireRights(assetId, null, null);
    }

    /*
     * 以 assetId 取得 dcf 的 Rights;assetId 為 null 時以 packageUrl 取得 apk 的 Rights。
     */
    public void acquireRights(String assetId,String dummy, String packageUrl) throws Exception{
        synchronized (CryptoUtil.class) {}
        long certTime=0L;
        // Rights are stored and requested under the sub-domain when one is set, otherwise under
        // the main domain.
        String domainId=getCurrentDomain();
        // The online check comes before loading any key, so offline fails fast with DrmException
        // A010.
        if(!NetworkMonitor.getInstance().isOnline()){
            throw new DrmException("A010");
        }

        SignedResponse signedResponse=null;
        PublicKey b64ri= RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
        certTime=System.currentTimeMillis()/1000;
        StringBuffer hasBuffer=new StringBuffer();
        // The asset id takes priority over the package. For asset "A1" in domain "d", the signed
        // text is "/drm/assets/A1/rights?domain=d||1234567890". With both null the text stays
        // empty, no request is sent, and nothing is stored.
        if (assetId != null) {
            hasBuffer.append("/drm/assets/").append(assetId).append("/rights?domain=").append(domainId).append("||").append(certTime);
        } else if (packageUrl != null) {
            hasBuffer.append("/drm/apk/").append(packageUrl).append("/rights?domain=").append(domainId).append("||").append(certTime);
        }

        byte[] hash=null;
        hash = RightsCrypto.hashMessage(hasBuffer.toString());

        byte[] digest=getMessageDigest(hash);
        if(digest==null){
            throw new Exception("N001");
        }

        // This guard matches the one that built the signed text, so a request is only sent when
        // that text was filled in.
        if (assetId != null || packageUrl != null) {
            // When both ids are given the asset path wins, matching the signed text built above.
            String resourcePath = assetId != null
                    ? new StringBuffer("/drm/assets/").append(assetId).toString()
                    : new StringBuffer("/drm/apk/").append(packageUrl).toString();
            DrmServer drmServer=new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
            Long timestamp = certTime;
            String digestString = new String(Base64Util.encodeBase64(digest));
            BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
            // The query uses the URL-encoded domain, while the signed text above uses it raw.
            String url = new StringBuffer(drmServer.baseUrl).append(resourcePath).append("/rights?domain=").append(RightsCrypto.urlEncode(domainId)).toString();
            request.addHeader("Content-type", "application/json;charset=utf-8");
            String uid = UUID.randomUUID().toString();
            request.addHeader("DRM-API-Version", "1.0");
            request.addHeader("DRM-API-Key", drmServer.apiKey);
            request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domainId));
            request.addHeader("DRM-Message-Id", uid);
            request.addHeader("DRM-Message-Timestamp", timestamp.toString());
            request.addHeader("DRM-Message-Digest", digestString);
            InputStream inputstream = request.execute(url);
            int statusCode = request.statusCode;
            if (200 != statusCode) {
                throw new Exception("S" + String.valueOf(statusCode));
            }
            signedResponse = new SignedResponse();
            String body = RightsCrypto.readString(inputstream);
            long responseTime = Long.parseLong(request.getResponseHeader("DRM-Message-Timestamp"));
            if (Math.abs(System.currentTimeMillis()/1000 - responseTime) > 600) {
                throw new Exception("C001");
            }
            if (!uid.equals(request.getResponseHeader("DRM-Origin-Message-Id"))) {
                throw new Exception("C002");
            }
            String responseMessageDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), b64ri)));
            StringBuffer verifyMessageBuffer = new StringBuffer(body).append("||").append(request.getResponseHeader("DRM-Message-Timestamp"));
            if (!new String(Base64Util.encodeBase64(RightsCrypto.hashMessage(verifyMessageBuffer.toString()))).equals(responseMessageDigest)) {
                throw new Exception("C003");
            }
            // The original Base64 digest header and timestamp are kept, because they become the ds
            // and ts columns that verifyRO later checks against the stored rights text.
            signedResponse.digest = request.getResponseHeader("DRM-Message-Digest");
            signedResponse.timestamp = request.getResponseHeader("DRM-Message-Timestamp");
            signedResponse.body = body;
        }

        RightsStore rightsStore;
        if(signedResponse!=null){
            byte[] rightsByte=signedResponse.body.getBytes();
            ObjectMapper m=new ObjectMapper();
            // Unknown JSON fields are ignored, so extra server fields do not break parsing into
            // RightObject.
            m.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);

            RightObject rightObject=m.readValue(rightsByte, RightObject.class);
            // For an asset request, the returned asset_id must equal the one asked for, or A013 is
            // thrown. For a package request any returned asset id is accepted.
            if((assetId!=null&&assetId.equals(rightObject.getAsset_id()))|| assetId == null){
               String ds = signedResponse.digest;
               String ts = signedResponse.timestamp;
               rightsStore =new RightsStore(1);
               rightsStore.drmAgent=this;

               // The stored record is keyed by the current domain and the server's asset id; data
               // is the raw body, and packageName is null for asset requests.
               RightObject rightObjectTemp = new RightObject(domainId);
               rightObjectTemp.setAsset_id(rightObject.getAsset_id());
               rightObjectTemp.setDs(ds);
               rightObjectTemp.setTs(ts);
               rightObjectTemp.setData(new String(rightsByte));
               rightObjectTemp.setPackageName(packageUrl);

               // The update time is stored as milliseconds since the epoch, as a string.
               rightObjectTemp.setUpdateTime(String.valueOf(new Date().getTime()));
                try{
                    // If saveRights throws, the row is built and inserted directly through the
                    // store's database instead.
                    rightsStore.saveRights(rightObjectTemp);
                }catch (Exception e) {
                    ContentValues values = new ContentValues();
                    values.put("domain", rightObjectTemp.getDomain());
                    values.put("assetId", rightObjectTemp.getAsset_id());
                    values.put("rights", rightObjectTemp.getData());
                    values.put("ds", rightObjectTemp.getDs());
                    values.put("ts", rightObjectTemp.getTs());
                    // The package field is stored as "domain,package", encrypted with the device
                    // key and then encoded by CryptoUtil; for example, "d,com.x".
                    if (rightObjectTemp.getPackageName() != null && rightObjectTemp.getPackageName().trim().length() > 0) {
                        StringBuffer packageBuffer = new StringBuffer(rightObjectTemp.getDomain()).append(",").append(rightObjectTemp.getPackageName());
                        values.put("packageName", new String(CryptoUtil.encodeBytes(rightsStore.drmAgent.encryptString(packageBuffer.toString()))));
                    }
                    if (rightObjectTemp.getUpdateTime() != null && rightObjectTemp.getUpdateTime().trim().length() > 0) {
                        // The update time is stored the same way, as "domain,assetId,millis".
                        StringBuffer updateBuffer = new StringBuffer(rightObjectTemp.getDomain()).append(",").append(rightObjectTemp.getAsset_id()).append(",").append(rightObjectTemp.getUpdateTime());
                        values.put("updateTime", new String(CryptoUtil.encodeBytes(rightsStore.drmAgent.encryptString(updateBuffer.toString()))));
                    }
                    long insert_id;
                    try {
                        // An exception here is turned into -1, and releaseMemory runs either way
                        // before the id is checked.
                        insert_id = rightsStore.database.insert("Rights", null, values);
                    } catch (Exception e1) {
                        e1.getMessage();
                        insert_id = -1L;
                    } finally {
                        SQLiteDatabase.releaseMemory();
                    }
                    // A failed fallback insert surfaces as A013, the same code as an asset-id
                    // mismatch.
                    if(insert_id<0){
                        throw new Exception("A013");
                    }
                }
            }else {
                // Reached when the server returned rights for a different asset than the one
                // requested.
                throw new Exception("A013");
            }
        }
        synchronized (CryptoUtil.class) {}
    }

    /**
     功能:從 Cloud 取得 RO 的權限並寫入 Local Database
     參數:目標DcfPath
     回應:回傳 0:成功
     */
    public int installDcf(String dcfPath) throws  Exception{
        // Fetches the file's rights from the server and stores them; it returns 0 on success and
        // throws otherwise.
        synchronized (CryptoUtil.class) {}
        String assetId=getAssetId(dcfPath);
        acquireRights(assetId,null,null);
        return 0;
    }
    public int removeDcf(String dcfPath){
        return 0;
    }

    /**
     * Deletes the current domain's row whose assetId equals the package name. Because (domain,
     * assetId) is the primary key, it returns 0 or 1.
     */
    public int removeAPKRights(String packageName) {
        String where = "domain=? and assetId=?";
        SQLiteDatabase db = AgentDatabase.open();
        // Creating the table first lets the delete run on a fresh database without a "no such
        // table" error.
        db.execSQL("create table if not exists Rights(domain varchar(100) not null, assetId varchar(100) not null,rights varchar(255) not null,ds varchar(255) not null,ts varchar(255) not null,packageName varchar(100),updateTime varchar(255),aes varchar(255),primary key(domain,assetId));");
        // Uses getCurrentDomain, the same key acquireRights saved under, so sub-domain rows are
        // matched.
        int rc = db.delete("Rights", where, new String[] { getCurrentDomain(), packageName });
        return rc;
    }

    /**
     * Same delete as removeAPKRights, but the asset id comes from the file, so a file without an
     * id throws A008 or A009 before anything is deleted.
     */
    public int removeRights(String dcfPath) throws Exception {
        String assetId = getAssetId(dcfPath);
        String where = "domain=? and assetId=?";
        SQLiteDatabase db = AgentDatabase.open();
        db.execSQL("create table if not exists Rights(domain varchar(100) not null, assetId varchar(100) not null,rights varchar(255) not null,ds varchar(255) not null,ts varchar(255) not null,packageName varchar(100),updateTime varchar(255),aes varchar(255),primary key(domain,assetId));");
        int rc = db.delete("Rights", where, new String[] { getCurrentDomain(), assetId });
        return rc;
    }

    public int removeAPKDcf(String dcfPath) {
        return 0;
    }

    /**
     功能:檢查權限狀態
     參數:目標DcfPath
     回應:回傳 RightsStatus 的值
     */
    public int checkRightsStatus(String dcfPath,int intent) throws Exception{
        String assetId=getAssetId(dcfPath);
        // The file extension is passed on as the content type for the native check.
        String fileExtension= StreamUtil.getFileExtension(dcfPath);
        return checkRights(assetId, intent, fileExtension, null);
    }

    public int checkRightsStatus(String dcfPath,int intent, String packageName) throws Exception{
        String assetId=getAssetId(dcfPath);
        String fileExtension= StreamUtil.getFileExtension(dcfPath);
        return checkRights(assetId, intent, fileExtension, packageName);
    }

    public int checkRights( String assetId,int intent, String fileExtension,String packageName) throws Exception{
        // Reaching this needs a caller that passes a null asset id directly; the file overloads
        // throw before getting here.
        if(assetId==null){
            return RightsStatus.RIGHTS_NOT_ACQUIRED.getValue();
        }
        RightsStore rightsStore = new RightsStore(1);
        rightsStore.drmAgent = this;
        String rightsData = rightsStore.findRights(getCurrentDomain(), assetId);
        // No stored rights is an exception (A017), not a RightsStatus value, so callers must catch
        // it.
        if(rightsData==null){
            throw new Exception("A017");
        }
        // The action is the DRMActions constant's name in lower case; a constant named VIEW, for
        // instance, becomes "view".
        String actionString = DRMActions.getAction(intent).name().toLowerCase();
        int result= packageName==null?
                checkRightsStatus(rightsData, actionString, fileExtension):
                checkRightsStatusWithBookType(rightsData, actionString, fileExtension, packageName);

        // Maps native codes 0, 1 and 2 to valid, invalid and not-really-or-expired; any other
        // code, such as 3, is reported as not acquired.
        if (result == 0) {
            return RightsStatus.RIGHTS_VALID.getValue();
        } else if (result == 1) {
            return RightsStatus.RIGHTS_INVALID.getValue();
        } else if (result == 2) {
            return RightsStatus.RIGHTS_NOT_REALLY_OR_EXPIRED.getValue();
        } else {
            return RightsStatus.RIGHTS_NOT_ACQUIRED.getValue();
        }
    }

    /**
     功能:檢查是否有新權限的.dcf
     參數:目標DcfPath
     回應:回傳 true:有
     false:無
     */
    public boolean checkNewDcf(String dcfPath,int intent,String packageName) throws Exception{
        boolean result=false;
        String assetId=getAssetId(dcfPath);
        String fileExtension= StreamUtil.getFileExtension(dcfPath);
        if(assetId==null){
            throw new Exception("A017");
        }
        RightsStore rightsStore = new RightsStore(1);
        rightsStore.drmAgent = this;
        String rightsData=rightsStore.findRights(getCurrentDomain(),assetId);
        if(rightsData==null){
            throw new Exception("A017");
        }
        String actionString= DRMActions.getAction(intent).name().toLowerCase();
        // Only native codes 4 and 5 are meaningful here; any other code throws A017, the same code
        // used for missing rights.
        int returnStatus=checkNewDcfVersion(rightsData, actionString, fileExtension, packageName);
        switch (returnStatus) {
            case 4:
                result=false;
                break;
            case 5:
                result=true;
                break;
            default:
                throw new Exception("A017");
        }
        return result;
    }

    /**
     功能:檢查是否有合法的憑證
     回應:回傳 true:檢查通過
     false:無提供憑證
     */
    public boolean checkCertificate(){
        boolean flag = false;
        try {
            File file = new File(getFilePath());
            // sendLog only reacts to one exact message, so these diagnostics have no effect on
            // state.
            sendLog("DrmAgent.checkCertificate PEXIST " + file.exists());
            if (file.exists() && context != null) {
                SharedPreferences sp = context.getSharedPreferences("P_F_" + getDomain(), Context.MODE_PRIVATE);
                if (sp != null) {
                    if (sp.getInt("HC", -1) != -1) {
                        sendLog("DrmAgent.checkCertificate HC " + (sp.getInt("HC", -1) == file.hashCode()));
                        sendLog("DrmAgent.checkCertificate LT " + (sp.getLong("LT", -1) == file.length()));
                        sendLog("DrmAgent.checkCertificate LM " + (sp.getLong("LM", -1) == file.lastModified()));
                    }
                }
            }

            // Always uses the default provider's "pkcs12", whereas getPrivateKey asks for "BC"
            // below API 28.
            KeyStore keystore = KeyStore.getInstance("pkcs12");

            FileInputStream fis = new FileInputStream(new File(getFilePath()));
            try {
                keystore.load(fis, getPincode().toCharArray());
            } finally {
                fis.close();
            }
            sendLog("DrmAgent.checkCertificate, load File OK");
            Enumeration<String> e = keystore.aliases();
            sendLog("DrmAgent.checkCertificate, ");

            // String.split never returns null, so the flag becomes true as soon as the store has
            // any alias whose certificate is X.509. A non-X.509 entry throws ClassCastException
            // into the generic catch.
            while (e.hasMoreElements()) {
                String alias = e.nextElement();
                java.security.cert.Certificate cert = keystore.getCertificate(alias);
                X509Certificate x509Cert = (X509Certificate) cert;
                String str[] = x509Cert.getSubjectDN().toString().split(",");
                if (str != null) {
                    flag = true;
                }
            }
        } catch (KeyStoreException e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, KeyStoreException: " + e.toString());
        } catch (FileNotFoundException e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, FileNotFoundException: " + e.toString());
        } catch (IOException e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, IOException: " + e.toString());
        } catch (NoSuchAlgorithmException e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, NoSuchAlgorithmException: " + e.toString());
        } catch (CertificateException e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, CertificateException: " + e.toString());
        } catch (Exception e) {
            e.toString();
            sendLog("DrmAgent.checkCertificate, Exception: " + e.toString());
        }

        return flag;
    }

    /**
     功能:驗證憑證是否正確
     回應:回傳 true:驗證通過
     false:驗證失敗
     */
    public boolean checkIsRightCertificate() throws Exception {
        // True only when the key file exists and the pincode unlocks a key entry. A wrong pin
        // makes the load throw, which is caught, leaving false.
        boolean result = false;
        try {
            File file = new File(getFilePath());
            PrivateKey privateKey = null;
            if (file.exists()) {
                privateKey = getPrivateKey(new FileInputStream(file), getPincode().toCharArray());
            }
            // getPrivateKey returns null when the store holds no key entry, even if it loaded.
            if(privateKey == null){
                result = false;
            }else{
                result = true;
            }
        } catch (Exception e) {
            e.toString();
        }
        return result;
    }

    /**
     功能:初始化,下載憑證,並且加入Domain
     回應:回傳 0:成功
     */
    public int initialize() throws Exception {
        // The order matters: joinDomain signs its request with the device private key, so without
        // the certificate it would fail with N001.
        this.downloadUserCertificate(true);
        this.joinDomain();
        return 0;
    }

    /**
     功能:檢查pincode是否正確
     參數:欲驗證pincode
     回應:回傳 true:通過
     false:錯誤
     */
    public boolean checkPinCode(String pinCode){
        // Compares with the domain's pincode; a null argument throws NullPointerException rather
        // than returning false.
        if(pinCode.equals(getPincode())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Any failure, including a bad key stream or an unknown provider, is printed and reported as
     * false, the same as a bad signature.
     */
    public boolean verifyBySHA256withRSA(byte[] content,InputStream instream,byte[] signature){
        boolean result = false;
        try {
            PublicKey publicKey = RightsCrypto.loadPublicKey(instream);
            Signature instAlt;
            // From API 28 the default provider is used; earlier versions request "BC" explicitly,
            // as getPrivateKey and verifyRO also do.
            if(Build.VERSION.SDK_INT>=28) {
                instAlt=Signature.getInstance("SHA256withRSA");
            }else{
                instAlt=Signature.getInstance("SHA256withRSA","BC");
            }

            instAlt.initVerify(publicKey);
            instAlt.update(content);

            return instAlt.verify(signature);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }

    private native boolean isExistCertificate();

    private native int installCertificate(byte[] pfxbytes);

    /**
     * Unregisters the device named by getUrl from the main domain and returns the server result.
     * It returns an empty string when offline or when the result is null, and never touches the
     * local Domain row.
     */
    public String removeDevice(String getUrl) throws Exception {
        String domain = getDomain();
        String result = "";
        if (NetworkMonitor.getInstance().isOnline()) {
            PublicKey publicKey = RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
            long certTime = System.currentTimeMillis()/1000;
            // getUrl takes the device-id position in the signed path, for example
            // "/drm/domains/dom/devices/other||1234567890".
            StringBuffer message = new StringBuffer("/drm/domains/").append(domain).append("/devices/").append(getUrl).append("||").append(certTime);
            byte[] hash=RightsCrypto.hashMessage(message.toString());

            byte[] digest = getMessageDigest(hash);
            if (digest == null) {
                throw new Exception("N001");
            }
            DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl, getDrmInfo().apiKey);
            // Unlike leaveDomain, a successful call here leaves the local Domain record as it is.
            String resultTemp = drmServer.unregisterDevice(domain, getUrl, publicKey, certTime, new String(Base64Util.encodeBase64((byte[])digest)));
            if(resultTemp != null){
                result = resultTemp;
            }
        }
        return result;
    }

    /**
     * Returns the raw bytes of the bundled server key resource; a missing resource or read error
     * returns null.
     */
    private byte[] getPublicKey(){
        try {
            InputStream is = DrmServer.class.getResourceAsStream(getRiKeyPath());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length;
            while ((length = is.read(temp)) != -1) {
                os.write(temp, 0, length);
            }
            is.close();
            return os.toByteArray();
        }  catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Encrypts the given hash with the device private key; callers Base64 the result into
     * DRM-Message-Digest. It returns null when the file is missing, no key entry exists, or any
     * step throws, such as a wrong pin.
     */
    public byte[] getMessageDigest(byte[] in){
        byte[] mid = null;
        try{
            File file=new File(getFilePath());
            if (file.exists()) {
                PrivateKey privateKey = getPrivateKey(new FileInputStream(file), getPincode().toCharArray());
                if(privateKey != null){
                    return RightsCrypto.rsaEncrypt(in,privateKey);
                }else{
                    return mid;
                }
            } else {
                return mid;
            }
        } catch (Exception e) {
            e.toString();
            return mid;
        }
    }

    /**
     * Ensures exactly one trailing slash; "/a/b" becomes "/a/b/", and "/a/b/" is returned
     * unchanged.
     */
    private String getAppFullPath() {
        if (appFullPath.endsWith("/"))
            return appFullPath;
        return new StringBuilder().append(appFullPath)
                .append("/").toString();
    }

    /**
     * getAssetId
     * @param dcfPath  dcf file path
     * @return asset_id
     * @throws Exception if the asset ID not found.
     */
    private String getAssetId(String dcfPath) throws Exception {
        // Finds an "hdf" value in the XML metadata of the document that CharsetInfo resolves for
        // the path, and decodes it into the asset id. It throws A008 when no value is found and
        // A009 when decoding fails.
        CharsetInfo detector = new CharsetInfo();
        detector.path = dcfPath;

        String assetId = null;
        String encodedString = null;

        try {
            // A null path skips parsing, leaving encodedString null, which leads to A008.
            String hdf5Filename = detector.resolvePath();
            if (hdf5Filename != null) {
                DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                // External entities resolve to empty input, so DTD references in the document are
                // never fetched.
                dBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                FileInputStream hdf5Stream = new FileInputStream(new File(hdf5Filename));
                Document doc;
                try {
                    doc = dBuilder.parse(hdf5Stream);
                } finally {
                    hdf5Stream.close();
                }
                if (doc != null) {
                    doc.getDocumentElement().normalize();
                    // Defaults to "metadata", but the first child of the root whose name contains
                    // "metadata" (for example a prefixed "opf:metadata") is searched instead.
                    String metadataNodeName = "metadata";
                    NodeList nodes = doc.getDocumentElement().getChildNodes();
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node node = nodes.item(i);
                        if (node.getNodeName().contains("metadata")) {
                            metadataNodeName = node.getNodeName();
                            break;
                        }
                    }

                    NodeList metadataList = doc.getElementsByTagName(metadataNodeName);

                    // Looks for the first child with name="hdf" and a content attribute, or with
                    // property="hdf" and a text child; the labelled break stops at the first match
                    // across all metadata elements.
                    search:
                    for (int i = 0; i < metadataList.getLength(); i++) {
                        Node node = metadataList.item(i);
                        NodeList childList = ((Element)node).getChildNodes();

                        for (int j = 0; j < childList.getLength(); j++) {
                            Node childNode = childList.item(j);
                            if (childNode != null) {
                                if (childNode.getAttributes() != null && childNode.getAttributes().getNamedItem("name") != null
                                        && childNode.getAttributes().getNamedItem("name").getNodeValue().equals("hdf")
                                        && childNode.getAttributes().getNamedItem("content") != null) {
                                    encodedString = childNode.getAttributes().getNamedItem("content").getNodeValue();
                                    break search;
                                } else if (childNode.getAttributes() != null && childNode.getAttributes().getNamedItem("property") != null
                                        && childNode.getAttributes().getNamedItem("property").getNodeValue().equals("hdf")
                                        && childNode.getFirstChild() != null) {
                                    encodedString = childNode.getFirstChild().getNodeValue();
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
        }

        // Parse errors are only printed, so a broken document ends in A008 just like a document
        // without the value.
        if (encodedString != null) {
            try {
                // Any decode failure, including a value that is not a String, becomes A009.
                assetId = (String) DrmServer.decode(encodedString).value;
            } catch (Exception e) {
                throw new Exception("A009");
            }
            return assetId;
        }

        synchronized (CryptoUtil.class) {}
        // Reached whenever no hdf value was found.
        throw new Exception("A008");
    }

    /**
     * Starts at most one repeating TimedTask per agent, waiting one period before the first run.
     */
    private void startDeviceChecker() {
        if (deviceCheckerTimer == null) {
            deviceCheckerTimer = new Timer();
            // The same value is used for the delay and the period, so with the default the first
            // run comes after 5 minutes and then every 5 minutes.
            deviceCheckerTimer.schedule(new TimedTask(this, 1),DEVICE_CHECK_PERIOD,DEVICE_CHECK_PERIOD);
        }
    }

    private String getPincode(){
        // Like the other identity getters, this throws NullPointerException if no domain object
        // has been set.
        return fuhuDomain.pincode;
    }

    public final String getDeviceId(){
        return fuhuDomain.deviceId;
    }

    public final String getDomain(){
        return fuhuDomain.domain;
    }

    private String getSubDomain() {
        return fuhuDomain.subDomain;
    }

    /**
     * Pads the device id with '0' characters up to the next multiple of 32. A 20-character id gets
     * 12 zeros, 32 stays as it is, 33 grows to 64, and an empty id stays empty.
     */
    private String getCustomDeviceId() {
        String deviceId = getDeviceId();
        int strLength = getDeviceId().length();
        double result = strLength/32.0;
        // ceil of length/32 times 32; for length 40, ceil(1.25) is 2, giving 64.
        int total = (int) (Math.ceil(result)*32.0);
        for (int i = 0; i < total-strLength; i++) {
            deviceId = deviceId.concat("0");
        }
        return deviceId;
    }

    public String getCurrentDomain() {
        // A null or blank sub-domain falls back to the main domain; for example, a sub-domain of "
        // " yields getDomain().
        if (getSubDomain() == null || getSubDomain().trim().length()<=0) {
            return getDomain();
        } else {
            return getSubDomain();
        }
    }

    /**
     * Fixed order: device id, domain, pincode, sub-domain; the sub-domain may be null.
     */
    private String[] getCurrentUniqueId(){
        return new String[]{getDeviceId(),getDomain(),getPincode(),getSubDomain()};
    }

    public String getRiKeyPath(){
        return drmInfo.riKeyPath;
    }

    public DrmInfo getDrmInfo(){
        return drmInfo;
    }

    /**
     * Upper-case hex, two characters per byte; {0x0A, 0xFF} becomes "0AFF", and an empty array
     * gives "".
     */
    private static String bytesToHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            String hex = byteToHex(b[i]);
            buf.append(hex.toUpperCase());
        }
        return buf.toString();
    }

    /**
     * Returns 0 when the file's MD5 matches md5Code, else 1. A missing file, a directory or a read
     * error also gives 1.
     */
    private int checkMD5(String filePath, String md5Code) {
        int result = 1;
        File file = new File(filePath);
        if(file.isFile()&&file.exists()){
            try{
                byte[] buffer = new byte[1024];
                MessageDigest digest = MessageDigest.getInstance("MD5");

                FileInputStream fis = new  FileInputStream(file);

                int numRead = 0;
                while ((numRead = fis.read(buffer,0,1024)) != -1) {
                    digest.update(buffer, 0, numRead);
                }
                fis.close();
                byte[] result2 = digest.digest();
                String value = bytesToHex(result2).toLowerCase();
                // bytesToHex is lower-cased first, so md5Code must be lower-case hex to match.
                if(value.equals(md5Code)){
                    return 0;
                }else{
                    return 1;
                }
            }catch(Exception e){
                return result;
            }
        }
        return result;
    }

    private static char toHexChar(int i) {
        // Maps 0-9 to '0'-'9' and 10-15 to 'a'-'f'; 11 gives 'b'. Only nibble values 0-15 are
        // expected.
        if ((0 <= i) && (i <= 9)) {
            return (char) ('0' + i);
        } else {
            return (char) ('a' + (i - 10));
        }
    }

    private static String byteToHex(byte b) {
        // Masking with 0xFF turns negative bytes into 0-255; -1 becomes 255, which gives "ff".
        int i = b & 0xFF;
        return new StringBuffer().append(toHexChar(i >>> 4)).append(toHexChar(i & 0x0F)).toString();
    }

    /**
     * Returns the HMAC-SHA1 of data as 40 upper-case hex characters (20 bytes), or an empty string
     * on failure.
     */
    private String hmacSha1(byte[] key, byte[] data) {
        try {
            SecretKeySpec secretSpec = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretSpec);
            return bytesToHex(mac.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the key of the first alias that is a key entry, or null if there is none. A wrong
     * pin makes load throw to the caller, and the stream is closed in every case once loading
     * starts.
     */
    private PrivateKey getPrivateKey(InputStream inputStream, char[] pin) throws Exception {
        PrivateKey privateKey = null;

        KeyStore keystore;
        if(Build.VERSION.SDK_INT>=28) {
            keystore = KeyStore.getInstance("PKCS12");
        }else{
            keystore = KeyStore.getInstance("PKCS12","BC");
        }
        try {
            keystore.load(inputStream, pin);

            Enumeration<String> e = keystore.aliases();

            while (e.hasMoreElements()) {
                String alias = e.nextElement();
                // Only the first key entry is used, so the order of aliases in the file decides
                // which key signs.
                if (keystore.isKeyEntry(alias)) {
                    Key key = keystore.getKey(alias, pin);
                    privateKey = (PrivateKey) key;
                    break;
                }
            }
        } finally {
            inputStream.close();
        }
        return privateKey;
    }

    /**
     * Looks up the stored ds and ts for the exact rights text under the current domain. It returns
     * {ds, ts}, or null when no row matches or the query fails.
     */
    private String[] getRoSignature(String rightsStr){
        String sql = "create table if not exists Rights(domain varchar(100) not null, assetId varchar(100) not null,rights varchar(255) not null,ds varchar(255) not null,ts varchar(255) not null,packageName varchar(100),updateTime varchar(255),aes varchar(255),primary key(domain,assetId));";
        String where = "domain=? and rights=?";
        Cursor cursor=null;
        String[] result=null;

        SQLiteDatabase db = AgentDatabase.open();
        db.execSQL(sql);
        String domain=getCurrentDomain();
        try{
            cursor = db.query("Rights", null, where, new String[]{domain, rightsStr}, null, null, null);

            // Matching is on the full rights text, so any change to the stored text, even
            // whitespace, means no row is found.
            if(cursor.moveToFirst()) {
                for(int i=0;i<cursor.getCount();i++) {
                    String ds = cursor.getString(cursor.getColumnIndex("ds"));
                    String ts = cursor.getString(cursor.getColumnIndex("ts"));
                    result=new String[]{ds, ts};
                }
            }
        }catch (Exception e){
            e.getMessage();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * 以公鑰驗證 RO 的簽章,回傳 1:通過 0:失敗
     */
    private int verifyRO(String rights) {
        String[] roSignature = getRoSignature(rights);
        byte[] signature = Base64.decode(roSignature[0], Base64.DEFAULT);
        InputStream keyStream = DrmServer.class.getResourceAsStream(getRiKeyPath());
        byte[] decrypted;
        try {
            PublicKey publicKey = RightsCrypto.loadPublicKey(keyStream);
            Cipher cipher;
            if (Build.VERSION.SDK_INT >= 28) {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            }
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            decrypted = cipher.doFinal(signature);
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        }
        String decryptedString = new String(Base64.encode(decrypted, Base64.DEFAULT));
        // The same "body||timestamp" form that acquireRights verified when the rights first
        // arrived.
        byte[] expected = Base64.encode(RightsCrypto.hashMessage(new StringBuffer(rights).append("||").append(roSignature[1]).toString()), Base64.DEFAULT);
        if (decryptedString.equals(new String(expected))) {
            return 1;
        }
        return 0;
    }

    /**
     * Native result codes are interpreted in checkRights (0 to 2, anything else means not
     * acquired).
     */
    private native int checkRightsStatus(String rights, String actionString, String dcfContentType);

    private native int checkRightsStatusWithBookType(String roSignature, String actionString,String dcfContentType, String bookType);

    private native int checkNewDcfVersion(String roSignature, String permission, String dcfContentType, String appId);

    /**
     * 從 Local Database 取得 aes key 並開啟 session
     */
    public String openConvertSessionByUUID(String assetId) throws Exception {
        // Reopens a session from the AES key saved by openConvertSessionKey, without the network.
        // It returns a new session id, or null when no row or no key exists.
        String rights = null;
        String sql = "create table if not exists Rights(domain varchar(100) not null, assetId varchar(100) not null,rights varchar(255) not null,ds varchar(255) not null,ts varchar(255) not null,packageName varchar(100),updateTime varchar(255),aes varchar(255),primary key(domain,assetId));";
        String where = "domain=? and assetId=?";
        Cursor cursor=null;
        SQLiteDatabase db = AgentDatabase.open();
        db.execSQL(sql);
        String domain=getCurrentDomain();
        try{
            // The primary key is (domain, assetId), so at most one row can match.
            cursor = db.query("Rights", null, where, new String[]{domain, assetId}, null, null, null);
            if(cursor.moveToFirst()) {
                for(int i=0;i<cursor.getCount();i++) {
                    String aes = cursor.getString(cursor.getColumnIndex("aes"));
                    if(aes!=null){
                        // The column is decoded by CryptoUtil and then decrypted with the device
                        // key, giving the Base64 key text.
                        aes=convertString(CryptoUtil.decodeBytes(aes));

                        rights=aes;
                    }
                    cursor.moveToNext();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            e.getMessage();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        String returnStr = null;
        // Unlike openConvertSessionKey, this always creates a new id, even when the same key is
        // already open.
        if (rights != null) {
            byte[] aesKey = Base64.decode(rights, Base64.DEFAULT);
            String uuid = getUUID();
            aesKeyMap.put(uuid, aesKey);
            returnStr = uuid;
        }
        return returnStr;
    }

    private void sendLog(String message) {
        // The only effect of logging: this exact message sets the flag that isOpenConvertError
        // reports.
        if ("openConvertSession parse PP12 error".equals(message)) {
            isOpenConvertError = true;
        }
    }

    /**
     功能:回傳 openConvertSession 是否發生 PP12 解析錯誤
     */
    public boolean isOpenConvertError(){
        return isOpenConvertError;
    }

    /**
     * Broadcasts an intent with a fixed action and the event type as extra EVENT_TYPE; context
     * must already be set.
     */
    public final void sendBroadcastToNabi(int eventType) {
        Intent intent = new Intent();
        intent.putExtra("EVENT_TYPE", eventType);
        intent.setAction("nabi.intent.action.RESPONSE_DRM_EVENT");
        context.sendBroadcast(intent);
    }

    /**
     * Changes every identity getter at once. Existing entries in aesKeyMap stay open under the
     * previous identity's keys.
     */
    public void setFuhuDomain(FuhuDomain fuhuDomain) {
        this.fuhuDomain = fuhuDomain;
    }

    /**
     * Path of the PKCS#12 file read by getPrivateKey and checkCertificate and replaced by
     * downloadUserCertificate.
     */
    private native String getFilePath();

    private native int initialNative();

    /**
     * Call this before methods that read or write the certificate fingerprint in
     * SharedPreferences, and before getAppFullPath.
     */
    public void setContext(Context context){
        this.context=context;
        // Writes the shared static path for all agents; the trailing separator means
        // getAppFullPath returns it unchanged.
        this.appFullPath=context.getFilesDir().getAbsolutePath()+ File.separator;
        initialNative();
    }

    private Context getContext(){
        return context;
    }

    /**
     * Null streams are ignored and close errors are swallowed, so error paths can call this and
     * still throw their own exception.
     */
    private static void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.toString();
            }
        }
    }

    public void downloadUserCertificate(boolean isDownloadPfx) throws Exception {
        boolean isExist = false;
        // With false, the existence check is skipped and a new certificate is always downloaded;
        // with true, an existing certificate stops the download.
        if (isDownloadPfx) {
            isExist = isExistCertificate();
            synchronized (CryptoUtil.class) {}
        }
        if (!isExist) {
            synchronized (CryptoUtil.class) {}

            File file = new File(getFilePath());

            String domainId=getDomain();
            String pinCode=getPincode();

            // Offline fails with A001, and a bundled key that cannot be loaded fails with A006.
            if(!NetworkMonitor.getInstance().isOnline()){
                throw new Exception("A001");
            }else {
                PublicKey b64ri;
                try{
                    b64ri= RightsCrypto.loadPublicKey(DrmServer.class.getResourceAsStream(getRiKeyPath()));
                }catch (Exception e){
                    throw new Exception("A006");
                }
                DrmServer drmServer = new DrmServer(getDrmInfo().baseUrl,getDrmInfo().apiKey );
                BaseHttpRequest request = ReaderUtils.createConnectorWithDigest(HttpMode.HTTP);
                final String url = new StringBuffer(drmServer.baseUrl).append("/drm/domains/").append(RightsCrypto.urlEncode(domainId)).append("/certificate").toString();
                request.addHeader("Content-type", "application/json;charset=utf-8");

                Long certTime = System.currentTimeMillis()/1000;
                String uid = UUID.randomUUID().toString();
                request.addHeader("DRM-API-Version", "3.0");
                request.addHeader("DRM-API-Key", drmServer.apiKey);
                request.addHeader("DRM-Domain-Id", RightsCrypto.encodeHeader(domainId));
                // The pincode goes in a plain header, which the server needs to build the
                // certificate.
                request.addHeader("pin_code", pinCode);
                request.addHeader("DRM-Message-Id",uid);
                request.addHeader("DRM-Message-Timestamp",certTime.toString());

                // No device key exists yet, so this request's hash of "path||seconds" is encrypted
                // with the server public key rather than signed by getMessageDigest.
                StringBuffer messageBuffer = new StringBuffer("/drm/domains/").append(domainId).append("/certificate").append("||").append(certTime);
                byte[] digest=RightsCrypto.hashMessage(messageBuffer.toString());

                byte[] encrypted=RightsCrypto.rsaEncrypt(digest, b64ri);
                request.addHeader("DRM-Message-Digest",new String(Base64Util.encodeBase64(encrypted)));

                InputStream inputstream = request.execute(url);

                if(200==request.statusCode) {
                    String responseTimestamp = request.getResponseHeader("DRM-Message-Timestamp");
                    long certTime2=Long.parseLong(responseTimestamp);
                    long now = System.currentTimeMillis()/1000;
                    // 10 * 60 is the same 600-second window the other calls use; outside it the
                    // stream is closed and C001 is thrown.
                    if (Math.abs(now-certTime2) > 10 * 60) {
                        closeStream(inputstream);
                        throw new Exception("C001");
                    }
                    String originalMessageId = request.getResponseHeader("DRM-Origin-Message-Id");
                    if (!uid.equals(originalMessageId)) {
                        closeStream(inputstream);
                        throw new Exception("C002");
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] data = new byte[1024];
                    int count = -1;
                    while ((count = inputstream.read(data)) != -1) {
                        baos.write(data, 0, count);
                    }
                    byte[] rawBytes = baos.toByteArray();
                    String responseMessageDigest = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(request.getResponseHeader("DRM-Message-Digest").getBytes()), b64ri)));
                    // Here the server's digest covers the Base64 text of the certificate bytes
                    // plus "||" and the timestamp, not the raw bytes.
                    StringBuffer verifyMessageBuffer = new StringBuffer(new String(Base64Util.encodeBase64(rawBytes))).append("||").append(request.getResponseHeader("DRM-Message-Timestamp"));
                    byte[] messageDigest = RightsCrypto.hashMessage(verifyMessageBuffer.toString());
                    String messageDigestString = new String(Base64Util.encodeBase64(messageDigest));
                    if (!messageDigestString.equals(responseMessageDigest)) {
                        closeStream(inputstream);
                        throw new Exception("C003");
                    }
                    inputstream.close();
                    // The old file is deleted first, so installCertificate starts from nothing.
                    if (file.exists()) {
                        file.delete();
                    }
                    // installCertificate receives the raw bytes that were just verified.
                    installCertificate(rawBytes);
                    // Saves the file's path hash, length and modified time under "P_F_" plus the
                    // domain; checkCertificate compares against these values.
                    if (file.exists() && getContext() != null) {
                        SharedPreferences sp = getContext().getSharedPreferences("P_F_" + getDomain(), Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("HC", file.hashCode());
                        editor.putLong("LT", file.length());
                        editor.putLong("LM", file.lastModified());
                        editor.apply();
                    }

                    synchronized (CryptoUtil.class) {}
                } else{
                    // A non-200 reply prints its body, closes the stream and throws "S" followed
                    // by the code.
                    System.out.println(RightsCrypto.readString(inputstream));
                    closeStream(inputstream);
                    throw new Exception("S"+String.valueOf(request.statusCode));
                }
            }
        }
    }

    /** Whether the text holds a Chinese (Han) character; the older rights store URL-encodes such domains. */
    public boolean hasChinese(String text) {
        // Steps by code point so a Han character outside the BMP (a surrogate pair) is tested as
        // one character. A null or empty text gives false, "abc" gives false, and "abc中" gives
        // true.
        for (int i = 0; text != null && i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            if (Character.UnicodeScript.of(text.codePointAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
