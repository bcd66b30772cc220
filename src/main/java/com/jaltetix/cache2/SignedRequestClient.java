/*
 * Sends signed HTTP requests for a uid and key, and accepts the answer only after checking it
 * against what the server sends back. sendBytes and sendRequest share one flow. Each gets a
 * connection from ConnectionFactory and sets headers carrying clientId, the encoded uid, a fresh
 * UUID nonce, a timestamp in seconds and a signature. Each then requires status 200, a server
 * timestamp within AppConfig.TIMEOUT seconds of local time, a response header equal to the nonce
 * sent, and a response signature that, decrypted with the given public key, matches a digest of
 * the body. sendBytes builds its own request signature and returns raw bytes, while sendRequest
 * takes a caller-made timestamp and signature and returns text. toHex and parseHeader are
 * standalone static helpers.
 */
package com.jaltetix.cache2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import B5.RightsCrypto;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.connection.ConnectionFactory;
import com.ralrelix.connection.ConnectionStrategy;
import com.ralrelix.connection.ConnectionType;
import com.ralrelix.connection.SignedRequest;
import com.jaltetix.config.AppConfig;
import com.jaltetix.config.model.RecordInfo;
import com.radaee.util.c_2;
import codec.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SignedRequestClient {
    /**
     * Lookup table for toHex, which indexes it with values 0 to 15, so it must hold at least 16
     * characters; the static block below fills it once.
     */
    protected static final char[] HEX_DIGITS;
    public static Integer retryLimit = 0;
    public static List<String> history = new ArrayList<>();
    public static List<String> allowedHosts = new ArrayList<>();
    public String baseUrl;
    /**
     * Sent as a request header by both sendBytes and sendRequest, so changing it affects every
     * later call on this instance.
     */
    public String clientId;
    private final Gson requestGson;

    private final Gson responseGson;

    static {
        // Runs once at class load, before any toHex call can read HEX_DIGITS.
        int seed = c_2.a();
        HEX_DIGITS = c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 15), 112).toCharArray();
    }

    /**
     * Writes two characters per byte, high nibble first. For example, byte 0xAB gives v = 171, so
     * it emits HEX_DIGITS[10] then HEX_DIGITS[11]. The output length is always twice the input
     * length, and an empty array yields "".
     */
    public static String toHex(byte[] data) {
        char[] chars = new char[data.length * 2];
        int v;

        for (int j = 0; j < data.length; ++j) {
            v = data[j] & 0xFF;
            chars[j * 2] = HEX_DIGITS[v >>> 4];
            chars[j * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }


    /**
     * Decodes a hex string into a fixed 554-byte layout: 1 byte major, 1 byte minor, 8 bytes
     * timestamp, 32 bytes title and 512 bytes note. The 1024-byte scratch buffer is reused, with
     * each field read into offset 0.
     */
    public static RecordInfo parseHeader(String result) throws IOException {
        RecordInfo recordInfo = new RecordInfo();
        byte[] array = new byte[1024];
        ByteArrayInputStream bis = new ByteArrayInputStream(quavalix.CertPinner.hexToBytes(result));
        //1 byte = 8 bit
        bis.read(array, 0, 1);
        // Bytes are signed, so a stored 0xFF becomes -1, not 255.
        recordInfo.major = (int) ByteBuffer.wrap(array).get(0);
        bis.read(array, 0, 1);
        recordInfo.minor = (int) ByteBuffer.wrap(array).get(0);
        bis.read(array, 0, 8);
        // ByteBuffer reads big-endian by default, so seven zero bytes followed by 0x01 give 1.
        recordInfo.timestamp = ByteBuffer.wrap(array).getLong(0);
        bis.read(array, 0, 32);
        // Title and note keep all 32 and 512 bytes, including any padding, decoded with the
        // platform default charset.
        recordInfo.title = new String(array, 0, 32);
        bis.read(array, 0, 512);
        recordInfo.note = new String(array, 0, 512);
        bis.close();
        return recordInfo;
    }

    /**
     * Builds two separately configured Gson instances and stores the endpoint base and client id
     * used by the request methods.
     */
    public SignedRequestClient(String baseUrl, String clientId) {
        GsonBuilder requestBuilder = new GsonBuilder();
        // Only the request-side Gson is lenient; the response-side one is not.
        requestBuilder.setLenient();
        requestBuilder.serializeNulls();
        // requestBuilder: complex map keys stay off (the builder's default)
        int seed = FirebaseInstanceId$1.subSequence();
        requestBuilder.setDateFormat(FirebaseInstanceId$1.subSequence(
                185,
                seed * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 48)));
        requestBuilder.serializeSpecialFloatingPointValues();
        requestGson = requestBuilder.create();
        GsonBuilder responseBuilder = new GsonBuilder();
        responseBuilder.serializeNulls();
        // responseBuilder: complex map keys stay off (the builder's default)
        responseBuilder.setDateFormat(FirebaseInstanceId$1.subSequence(
                102,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 113)));
        responseBuilder.serializeSpecialFloatingPointValues();
        responseGson = responseBuilder.create();
        this.baseUrl = baseUrl;
        this.clientId = clientId;
    }

    /**
     * Sends uid, key and a self-made signature, then verifies the response's status, timestamp,
     * nonce echo and body signature before returning the body bytes. Any failed check throws
     * Exception.
     */
    public final byte[] sendBytes(String uid, String key, PublicKey publicKey) throws Exception {
        ConnectionStrategy strategy = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
        int seed;
        // The URL is baseUrl, a fixed segment, the URL-encoded uid and a closing segment, in that
        // order.
        String url = new StringBuffer(baseUrl).append(c_2.a(
                (seed = c_2.a()) * 2 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(7, ""),
                -28)).append(RightsCrypto.urlEncode(uid)).append(c_2.a(
                (seed = c_2.a()) * 5 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(82, ""),
                4)).toString();

        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 2 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(75, ""),
                6), c_2.a(
                (seed = c_2.a()) * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 122),
                159));
        // Seconds, not milliseconds; the same value goes both into a header and into the signed
        // string below.
        Long timestamp = System.currentTimeMillis() / 1000;
        // Fresh for every call; the response must echo it back or the call fails.
        String nonce = UUID.randomUUID().toString();
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        c_2.a("", 9),
                1677), c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 8),
                6));
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 2 % seed == 0 ?
                        "" :
                        c_2.a("", 16),
                160), clientId);
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(60, ""),
                5), RightsCrypto.encodeHeader(uid));
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 74),
                67), key);
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(39, ""),
                150), nonce);
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 117),
                6), String.valueOf(timestamp));
        // The signature header is the Base64 of RightsCrypto.rsaEncrypt, with publicKey, applied
        // to a DigestUtil digest of a constant, the uid, two more constants and the timestamp,
        // concatenated in that order.
        strategy.setHeader(c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(41, ""),
                5), new String(Base64Util.encodeBase64(RightsCrypto.rsaEncrypt(DigestUtil.digest(new StringBuffer(c_2.a(
                (seed = c_2.a()) * 2 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(126, ""),
                26)).append(uid).append(c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 29),
                159)).append(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(31, ""),
                5)).append(timestamp).toString()), publicKey))));
        // The stream is opened before reading the response code, and later response-header lookups
        // read from the same connection.
        InputStream stream = strategy.openStream(url);
        int method = strategy.getResponseCode();
        // For any status other than 200, the response text goes to standard output and the status
        // code becomes the exception message.
        if (200 != method) {
            System.out.println(StreamUtil.readAll(stream));
            throw new Exception(String.valueOf(method));
        }
        // Long.parseLong throws NumberFormatException if this header is missing or not numeric.
        Long remoteTimestamp = Long.parseLong(strategy.getHeaderField(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(102, ""),
                158)));
        // Both sides are in seconds. For example, local 1000 and remote 1030 differ by 30, which
        // fails only if 30 exceeds AppConfig.TIMEOUT. A clock skew in either direction counts.
        if (Math.abs((System.currentTimeMillis() / 1000) - remoteTimestamp) > AppConfig.TIMEOUT) {
            throw new Exception(c_2.a(
                    (seed = c_2.a()) * 5 % seed == 0 ?
                            "" :
                            c_2.a("", 77),
                    5));
        }
        // The response must carry this call's nonce in a header, which ties the answer to this
        // request.
        if (!nonce.equals(strategy.getHeaderField(c_2.a(
                (seed = c_2.a()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 59),
                4)))) {
            throw new Exception(c_2.a(
                    (seed = c_2.a()) * 3 % seed == 0 ?
                            "" :
                            FirebaseInstanceId$1.subSequence(20, ""),
                    165));
        }
        // The whole body is buffered in memory in chunks of up to 1024 bytes before its signature
        // is checked.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = stream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        String signature = strategy.getHeaderField(c_2.a(
                (seed = c_2.a()) * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 47),
                43));
        // The server signature is Base64-decoded, decrypted with publicKey, and re-encoded to
        // Base64, so it compares as a string with digestValue. A missing header leaves signature
        // null, and getBytes then throws NullPointerException.
        String digestKey = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(signature.getBytes()), publicKey)));
        // The expected value is the Base64 of a digest over the Base64 text of the body, a
        // constant, and another response header's value.
        String digestValue = new String(Base64Util.encodeBase64(DigestUtil.digest(new StringBuffer(new String(Base64Util.encodeBase64(byteArrayOutputStream.toByteArray()))).append(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(4, ""),
                -42)).append(strategy.getHeaderField(c_2.a(
                (seed = c_2.a()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(7, ""),
                -47))).toString()))
        );
        if (!digestValue.equals(digestKey)) {
            throw new Exception(c_2.a(
                    (seed = c_2.a()) * 5 % seed == 0 ?
                            "" :
                            c_2.a("", 100),
                    -5));
        }
        // Reached only when every check passes.
        stream.close();
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Like sendBytes, but the caller supplies the timestamp and signature sent in the headers, and
     * the verified body is returned as text.
     */
    public final String sendRequest(String plainUid, String key, PublicKey publicKey, Long timestamp, String signature) throws Exception {
        int seed;
        // plainUid is URL-encoded, but key is appended as given, so a key must already be
        // URL-safe.
        String url = new StringBuffer(baseUrl).append(FirebaseInstanceId$1.subSequence(
                5,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 23)))
                .append(RightsCrypto.urlEncode(plainUid))
                .append(FirebaseInstanceId$1.subSequence(
                        242,
                        (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                                "" :
                                FirebaseInstanceId$1.subSequence(17, "")))
                .append(key).toString();

        new SignedRequest(publicKey, timestamp, signature);

        // 產生連線
        ConnectionStrategy strategy = ConnectionFactory.create(ConnectionType.TYPE_FIRST);
        // Sets the request method explicitly, which sendBytes does not do.
        strategy.setRequestMethod(FirebaseInstanceId$1.subSequence(
                6,
                (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(109, "")));
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                987,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed != 0 ?
                        FirebaseInstanceId$1.subSequence(120, "") :
                        ""),
                FirebaseInstanceId$1.subSequence(
                        25,
                        (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                                "" :
                                c_2.a("", 61)));
        // Fresh per call; it is checked against a response header after the status check.
        String nonce = UUID.randomUUID().toString();
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                25,
                (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(89, "")),
                FirebaseInstanceId$1.subSequence(
                        152,
                        (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                                "" :
                                c_2.a("", 114)));
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                -5,
                (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(124, "")), clientId);
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                5,
                (seed = FirebaseInstanceId$1.subSequence()) * 2 % seed == 0 ?
                        "" :
                        c_2.a("", 65)), RightsCrypto.encodeHeader(plainUid));
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                1645,
                (seed = FirebaseInstanceId$1.subSequence()) * 2 % seed == 0 ?
                        "" :
                        c_2.a("", 69)), nonce);
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                5,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                        "" :
                        c_2.a("", 93)), timestamp.toString());
        // The caller's signature is sent unchanged, so the caller must have made it for the same
        // timestamp passed in.
        strategy.setHeader(FirebaseInstanceId$1.subSequence(
                405,
                (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 24)), signature);
        InputStream stream = strategy.openStream(url);
        int method = strategy.getResponseCode();
        FirebaseInstanceId$1.subSequence(
                6,
                (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 91));
        StringBuilder codeBuilder = new StringBuilder();
        codeBuilder.append(FirebaseInstanceId$1.subSequence(
                195,
                (seed = FirebaseInstanceId$1.subSequence()) * 2 % seed != 0 ?
                        c_2.a("", 66) :
                        "")).append(method);
        // Unlike sendBytes, a non-200 status throws without printing the response body.
        if (200 != method) {
            throw new Exception(String.valueOf(method));
        }
        // readAll also closes the stream.
        String responseBody = StreamUtil.readAll(stream);

        Long serverTimestamp = Long.parseLong(strategy.getHeaderField(FirebaseInstanceId$1.subSequence(
                6,
                (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(123, ""))));

        // Uses the same seconds-based window as sendBytes; the timestamp argument plays no part in
        // this check.
        if (Math.abs((System.currentTimeMillis() / 1000) - serverTimestamp) > AppConfig.TIMEOUT) {
            throw new Exception(FirebaseInstanceId$1.subSequence(
                    91,
                    (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                            "" :
                            FirebaseInstanceId$1.subSequence(55, "")));
        }

        if (!nonce.equals(strategy.getHeaderField(FirebaseInstanceId$1.subSequence(
                -16,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                        "" :
                        FirebaseInstanceId$1.subSequence(76, ""))))) {
            throw new Exception(FirebaseInstanceId$1.subSequence(
                    403,
                    (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed != 0 ?
                            c_2.a("", 75) :
                            ""));
        }

        String digestKey = new String(Base64Util.encodeBase64(RightsCrypto.rsaDecrypt(Base64Util.decodeBase64(strategy.getHeaderField(FirebaseInstanceId$1.subSequence(
                99,
                (seed = FirebaseInstanceId$1.subSequence()) * 4 % seed != 0 ?
                        c_2.a("", 53) :
                        ""))
                .getBytes()), publicKey)));
        // The digest covers the raw response text, not its Base64 form as in sendBytes, followed
        // by a constant and another response header's value.
        String digestValue = new String(Base64Util.encodeBase64(DigestUtil.digest(new StringBuffer(responseBody)
                .append(FirebaseInstanceId$1.subSequence(
                        148,
                        (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed != 0 ?
                                c_2.a("", 10) :
                                ""))
                .append(strategy.getHeaderField(FirebaseInstanceId$1.subSequence(
                        135,
                        (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed == 0 ?
                                "" :
                                c_2.a("", 10))))
                .toString()))
        );

        if (!digestValue.equals(digestKey)) {
            throw new Exception(FirebaseInstanceId$1.subSequence(
                    2915,
                    (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                            "" :
                            FirebaseInstanceId$1.subSequence(36, "")));
        }
        FirebaseInstanceId$1.subSequence(
                82,
                (seed = FirebaseInstanceId$1.subSequence()) * 3 % seed == 0 ?
                        "" :
                        c_2.a("", 79));
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append(FirebaseInstanceId$1.subSequence(
                1539,
                (seed = FirebaseInstanceId$1.subSequence()) * 5 % seed != 0 ?
                        c_2.a("", 57) :
                        ""))
                .append(responseBody);
        // Returned only after the status, timestamp, nonce and signature checks have all passed.
        return responseBody;
    }

}
