/*
 * Applies and refreshes public-key pins for OkHttp clients. addCertificatePinner reads stored
 * HostData records through a k_2 instance, picks the record whose domain text occurs in the
 * request host, and registers that record's pins on a CertificatePinner. syncPins fills that store
 * by sending a check request that carries an encrypted timestamp. When the server answers with a
 * challenge, it fetches a host list, checks the list's digest against a validator decrypted with a
 * bundled certificate's public key, and then inserts or updates a row for each host. The other
 * static helpers convert hex, read streams, run public-key cipher operations and parse the
 * certificate.
 */
package quavalix;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.widget.k_2;
import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.jaltetix.cert.manager.CertInfo;
import com.jaltetix.cert.manager.CheckResult;
import com.jaltetix.cert.manager.FetchResult;
import com.jaltetix.cert.manager.HostData;

import app.http.request.PlainRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.json.JSONArray;

import com.jaltetix.cert.manager.storage.DatabaseHelper;

import util.StringDecoder;
import util.StringUtils;

/**
 * 憑證公綁定
 */
public abstract class CertPinner {

    /**
     * Pins are installed on the builder only when a stored record matches the URL's host;
     * otherwise the builder is left untouched. The URL must be non-null and start with the
     * required prefix, or an exception is thrown before any storage is read.
     */
    public static void addCertificatePinner(OkHttpClient.Builder client, String url) {

        if (url == null) {
            int seed;
            throw new NullPointerException(StringDecoder.decode(5,
                    (seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(80, "")));
        }
        int seed = StringDecoder.seed();
        if (!url.startsWith(StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : b_2.t(28, "")))) {
            throw new IllegalArgumentException(StringDecoder.decode(-72,
                    (seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : b_2.t(17, "")));
        }
        // Uri.getHost can return null, and the isEmpty check in the loop below then stops every
        // record from matching.
        String host = Uri.parse(url).getHost();

        // A new k_2 is created and C() is called on it before any query, in the same order
        // syncPins uses.
        k_2 certPinnerDao = new k_2(22, false);
        certPinnerDao.C();

        TextUtils.isEmpty("");
        // These are all stored HostData records, and each one is tested against the host below.
        ArrayList<HostData> arrayList = certPinnerDao.z(certPinnerDao.B(""), "");

        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        CertificatePinner certificatePinner = null;

        HostData hostData = null;
        // Matching is by substring, so a host a.b.c matches a stored domain b.c. The break exits
        // only the inner loop, so when several records match, the last one in the list wins.
        // Records whose data is null never match.
        for (HostData data : arrayList) {
            String[] domainArray = data.getDomain();
            for (String domain : domainArray) {
                if (!TextUtils.isEmpty(host) && host.contains(domain) && data.getData() != null) {
                    hostData = data;
                    break;
                }
            }
        }

        if (hostData != null) {
            // Every pin is registered for each domain of the record and again for the exact
            // request host. A record with 2 pins and 3 domains therefore adds 2 × (3 + 1) = 8
            // entries.
            for (String pin : hostData.getData()) {
                for (String domain : hostData.getDomain()) {
                    StringBuilder pinBuilder = new StringBuilder();
                    seed = b_2.s();
                    // The string given to OkHttp is built by StringUtils.appendToString from the
                    // stored pin and a StringDecoder result. OkHttp's builder throws for a pin
                    // without a recognised hash prefix, so the combined string must carry one.
                    builder.add(domain, StringUtils.appendToString(46,
                            seed * 2 % seed == 0 ? "" : StringDecoder.decode(100, ""), pinBuilder, pin));
                }
                StringBuilder pinBuilder = new StringBuilder();
                seed = b_2.s();
                builder.add(host, StringUtils.appendToString(13,
                        seed * 2 % seed != 0 ? b_2.t(10, "") : "", pinBuilder, pin));
            }
            // build runs only when a record matched, and certificatePinner stays null otherwise,
            // which skips the call below.
            certificatePinner = builder.build();
        }

        if (certificatePinner != null) {
            client.certificatePinner(certificatePinner);
        }
    }

    /**
     * byte數組轉換成16進製字串
     */
    public static String toHex(byte[] bytes) {
        // Each byte is masked with 0xFF so negative bytes map to 0..255, and byte -1 becomes "ff"
        // rather than a sign-extended value. Integer.toHexString yields lowercase digits.
        String digest = "";
        for (int i = 0; i < bytes.length; i++) {
            String hashTemp = Integer.toHexString(bytes[i] & 0xFF);
            if (hashTemp.length() == 1) digest = StringUtils.concat(digest, "");
            digest = StringUtils.concat(digest, hashTemp);
        }
        return digest;
    }

    /**
     * Checked exceptions from the network call and from certificate loading reach the caller.
     * Failures while storing rows after the digest check are caught and printed.
     */
    public static void syncPins(CertInfo certInfo, String url) throws IOException, NoSuchProviderException, CertificateException {

        k_2 certPinner = new k_2(22, false);
        certPinner.C();

        // lastTime is the stored value for CertInfo.pinType. When that value is empty, the current
        // time in epoch seconds is used instead.
        String lastTime = certPinner.B(CertInfo.pinType);

        long time = System.currentTimeMillis() / 1000;

        if (TextUtils.isEmpty(lastTime)) lastTime = Long.toString(time);

        // The key comes from an X.509 certificate bundled as a class resource. lastTime is
        // encrypted with that key and Base64-encoded with NO_WRAP so the result fits in one header
        // value.
        PublicKey publicKey = loadPublicKey(CertPinner.class.getResourceAsStream(certInfo.getCpuPublicKey()));
        int seed = b_2.s();
        String hashTime = Base64.encodeToString(encryptWithKey(lastTime.getBytes(b_2.t(102,
                seed * 3 % seed == 0 ? "" : b_2.t(115, ""))), publicKey), Base64.NO_WRAP);

        PlainRequest request = new PlainRequest();
        // The check URL is the getCpuUrl base, the given url, two further path parts and then
        // lastTime.
        StringBuffer checkUrl = new StringBuffer(certInfo.getCpuUrl()).append("").append(url);
        seed = b_2.s();
        checkUrl.append(b_2.t(74, seed * 5 % seed == 0 ? "" : StringDecoder.decode(3, "")));
        seed = b_2.s();
        String checkUrlStr = checkUrl.append(b_2.t(6,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(112, ""))).append(lastTime).toString();
        seed = b_2.s();
        String headerName = b_2.t(6, seed * 4 % seed == 0 ? "" : b_2.t(61, ""));
        seed = b_2.s();
        request.addHeader(headerName, b_2.t(6, seed * 3 % seed != 0 ? StringDecoder.decode(39, "") : ""));
        seed = b_2.s();
        request.addHeader(b_2.t(975, seed * 2 % seed == 0 ? "" : b_2.t(87, "")), certInfo.getFacetId());
        seed = b_2.s();
        request.addHeader(b_2.t(5, seed * 2 % seed == 0 ? "" : b_2.t(83, "")), certInfo.getCpuKey());
        seed = b_2.s();
        request.addHeader(b_2.t(-79, seed * 3 % seed != 0 ? StringDecoder.decode(18, "") : ""), hashTime);
        InputStream is = request.execute(checkUrlStr);

        //檢查結果
        String result = "";
        // The body is read only for status 200; any other status ends the sync with nothing
        // stored.
        if (HttpURLConnection.HTTP_OK == request.statusCode) {
            result = new String(readBytes(is));

            CheckResult checkResult = (CheckResult) new Gson().fromJson(result, CheckResult.class);

            // A second request happens only when the check fails and the server sends a challenge.
            // A passing check or an empty challenge leaves the stored pins unchanged.
            if (!checkResult.isResult() && !TextUtils.isEmpty(checkResult.getChallenge()))//檢查失敗
            {
                String challenge = checkResult.getChallenge();
                // The certificate resource is opened again for a second key load, which uses a new
                // stream.
                PublicKey publicKey2 = loadPublicKey(CertPinner.class.getResourceAsStream(certInfo.getCpuPublicKey()));
                // The url and the challenge are joined through m.r and StringUtils.appendToString,
                // then encrypted with the certificate key just as the timestamp was.
                StringBuilder challengeBuilder = m.r(url);
                seed = b_2.s();
                String challengeStr = StringUtils.appendToString(20,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode(33, ""), challengeBuilder, challenge);
                seed = b_2.s();
                String hashTime2 = Base64.encodeToString(encryptWithKey(challengeStr.getBytes(b_2.t(-34,
                        seed * 3 % seed != 0 ? StringDecoder.decode(119, "") : "")), publicKey2), Base64.NO_WRAP);
                PlainRequest request2 = new PlainRequest();
                // The fetch URL ends with CertInfo.pinType instead of lastTime. The raw challenge
                // is also sent as a header beside its encrypted form.
                StringBuffer fetchUrl = new StringBuffer(certInfo.getCpuUrl()).append("").append(url);
                seed = b_2.s();
                fetchUrl.append(b_2.t(285, seed * 3 % seed != 0 ? b_2.t(56, "") : ""));
                seed = b_2.s();
                String fetchUrlStr = fetchUrl.append(b_2.t(4,
                        seed * 4 % seed != 0 ? b_2.t(108, "") : "")).append(CertInfo.pinType).toString();
                seed = b_2.s();
                String headerName2 = b_2.t(174, seed * 5 % seed == 0 ? "" : b_2.t(25, ""));
                seed = b_2.s();
                request2.addHeader(headerName2, b_2.t(88, seed * 5 % seed != 0 ? b_2.t(26, "") : ""));
                seed = b_2.s();
                request2.addHeader(b_2.t(5, seed * 5 % seed != 0 ? StringDecoder.decode(47, "") : ""), certInfo.getFacetId());
                seed = b_2.s();
                request2.addHeader(b_2.t(6, seed * 5 % seed != 0 ? b_2.t(34, "") : ""), certInfo.getCpuKey());
                seed = b_2.s();
                request2.addHeader(b_2.t(6, seed * 3 % seed != 0 ? b_2.t(112, "") : ""), hashTime2);
                seed = b_2.s();
                request2.addHeader(b_2.t(5, seed * 5 % seed == 0 ? "" : b_2.t(11, "")), challenge);
                InputStream is2 = request2.execute(fetchUrlStr);

                if (HttpURLConnection.HTTP_OK == request2.statusCode) {
                    String result2 = new String(readBytes(is2));
                    FetchResult cpcm = (FetchResult) new Gson().fromJson(result2, FetchResult.class);
                    HostData[] hostList = cpcm.getList();

                    // The digest input is every hash of every host, concatenated in list order. It
                    // is taken before the hex-to-Base64 conversion below, so the server must hash
                    // the same strings in the same order.
                    StringBuilder hostCertAllBuilder = new StringBuilder();
                    for (HostData data : hostList) {
                        for (String hash : data.getData()) {
                            hostCertAllBuilder.append(hash);
                        }
                    }

                    // String.getBytes() uses the platform default charset, which is UTF-8 on
                    // Android.
                    byte[] keys = hostCertAllBuilder.toString().getBytes();
                    byte[] resultByte = null;

                    try {
                        seed = b_2.s();
                        MessageDigest digester = MessageDigest.getInstance(b_2.t(157,
                                seed * 2 % seed != 0 ? b_2.t(52, "") : ""));
                        digester.update(keys);
                        resultByte = digester.digest();
                    } catch (NoSuchAlgorithmException e) {
                    }

                    String CpcmhCalculated = toHex(resultByte);
                    // Decrypting with a public key recovers what was encrypted with the matching
                    // private key, so a validator that equals the local digest shows the list came
                    // from the holder of that key. Cpcm is decrypted the same way and becomes the
                    // key under which rows are stored.
                    String CpcmhReceived = toHex(decryptWithKey(hexToBytes(cpcm.getValidator()), publicKey2));
                    String Cpcm = toHex(decryptWithKey(hexToBytes(cpcm.getCpcmh()), publicKey2));

                    // Pins are written only when the two hex strings are equal; a mismatch
                    // discards the whole list.
                    if (CpcmhCalculated != null && CpcmhCalculated.equals(CpcmhReceived)) {

                        k_2 certPinnerDao = new k_2(22, false);
                        certPinnerDao.C();

                        try {

                            if (hostList.length != 0) {

                                // One try surrounds the whole loop. An exception on one host, such
                                // as a malformed hex pin, therefore skips that host and every host
                                // after it.
                                for (int i = 0; i < hostList.length; i++) {
                                    HostData data = hostList[i];
                                    String[] stringHastData = data.getData();
                                    String[] hashArray = stringHastData;
                                    // Records of this type carry hex pins. hashArray is the same
                                    // array as stringHastData, so converting in place changes what
                                    // gets stored. For example, "0aff" becomes the bytes 0x0a and
                                    // 0xff and then "Cv8=".
                                    if ("".equals(data.getType())) {
                                        // hex pins are stored base64-encoded
                                        for (int j = 0; j < hashArray.length; j++) {
                                            String rpcm = hashArray[j];
                                            byte[] bytes = new byte[rpcm.length() / 2];
                                            for (int k = 0; k < bytes.length; k++) {
                                                bytes[k] = (byte) Integer.parseInt(rpcm.substring(k * 2, k * 2 + 2), 16);
                                            }
                                            hashArray[j] = Base64.encodeToString(bytes, Base64.NO_WRAP);
                                        }
                                    }

                                    // Pins and domains are stored as JSON array text.
                                    String dataStrArray = new JSONArray(Arrays.asList(stringHastData)).toString();

                                    String domainStrArray = new JSONArray(Arrays.asList(data.getDomain())).toString();

                                    // A query on Cpcm, host and type decides the write: the row is
                                    // inserted when the query returns empty, and updated
                                    // otherwise.
                                    if (TextUtils.isEmpty(((DatabaseHelper) certPinnerDao.b).queryData(Cpcm, data.getHost(), data.getType()))) {
                                        ((DatabaseHelper) certPinnerDao.b).insertHostRecord(Cpcm, data, dataStrArray, domainStrArray);
                                    } else {
                                        ((DatabaseHelper) certPinnerDao.b).updateByHost(Cpcm, data, dataStrArray, domainStrArray);
                                    }
                                }

                            }
                        } catch (Exception e1) {
                            // Failures are only printed, and the method still returns normally.
                            e1.printStackTrace();
                        }

                    }
                }
            }
        }

    }

    /**
     * 從InputStream讀取byte[]
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        // Reads the stream in 512-byte chunks until end of stream, then closes the input stream,
        // so callers must not use it afterwards.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        while (true) {
            int len = inputStream.read(buf);
            if (len == -1) break;
            bos.write(buf, 0, len);
        }
        byte[] bytes = bos.toByteArray();
        inputStream.close();
        bos.close();
        return bytes;
    }

    /**
     * 解密
     */
    public static byte[] decryptWithKey(byte[] decryptByte, PublicKey publicKey) {
        byte[] decBytes = null;
        try {
            Cipher cipher;
            // On API 28 and later the transformation is requested without a provider name; older
            // versions pass a provider name explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int seed = StringDecoder.seed();
                cipher = Cipher.getInstance(StringDecoder.decode(6,
                        seed * 4 % seed != 0 ? b_2.t(92, "") : ""));
            } else {
                int seed = StringDecoder.seed();
                String transformation = StringDecoder.decode(82,
                        seed * 2 % seed != 0 ? StringDecoder.decode(41, "") : "");
                seed = StringDecoder.seed();
                cipher = Cipher.getInstance(transformation,
                        StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(105, "")));
            }
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // Any failure, such as a wrong key or a padding error, is printed and leaves the
            // result null instead of throwing.
            decBytes = cipher.doFinal(decryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decBytes;
    }

    /**
     * 加密
     */
    public static byte[] encryptWithKey(byte[] encryptByte, PublicKey publicKey) {
        byte[] encBytes = null;
        try {
            Cipher cipher;
            // This uses the same API 28 split as decryptWithKey.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                int seed = b_2.s();
                cipher = Cipher.getInstance(b_2.t(3,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode(119, "")));
            } else {
                int seed = b_2.s();
                String transformation = b_2.t(1175, seed * 2 % seed != 0 ? b_2.t(57, "") : "");
                seed = b_2.s();
                cipher = Cipher.getInstance(transformation,
                        b_2.t(1845, seed * 2 % seed == 0 ? "" : StringDecoder.decode(87, "")));
            }
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Returns null on any failure instead of throwing, just as decryptWithKey does.
            encBytes = cipher.doFinal(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encBytes;
    }

    /**
     * 從InputStream讀取公鑰
     */
    public static PublicKey loadPublicKey(InputStream is) throws NoSuchProviderException, CertificateException {
        CertificateFactory cf;
        // The factory is chosen with the same API 28 provider split as the cipher helpers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int seed = b_2.s();
            cf = CertificateFactory.getInstance(b_2.t(8, seed * 3 % seed == 0 ? "" : b_2.t(4, "")));
        } else {
            int seed = b_2.s();
            String type = b_2.t(94, seed * 2 % seed == 0 ? "" : StringDecoder.decode(23, ""));
            seed = b_2.s();
            cf = CertificateFactory.getInstance(type,
                    b_2.t(101, seed * 2 % seed != 0 ? b_2.t(34, "") : ""));
        }
        // Only one certificate is parsed from the stream, and the stream is not closed here.
        return ((X509Certificate) cf.generateCertificate(is)).getPublicKey();
    }

    /**
     * 16進製字串轉換byte數組
     */
    public static byte[] hexToBytes(String hexStr) {
        // Each byte comes from two hex digits. An odd trailing digit is ignored, and a pair that
        // is not hex throws NumberFormatException. For example, "0aff" gives {10, -1}.
        byte[] b = new byte[hexStr.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

}
