package app.http.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.Cipher;

import com.google.android.play.core.appupdate.b_2;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import codec.Base64Util;
import crypto.AppContext;
import strings.StringDecoder;
import text.TextEncoding;

public class SignedRequest extends BaseHttpRequest {

    @Override
    public InputStream openSignedBody(AppContext appContext, String body) throws IOException {
        String messageId = UUID.randomUUID().toString();
        requestBuilder.addHeader("Ralrelix-Message-Digest", (String) appContext.digest);
        requestBuilder.addHeader("Ralrelix-Message-Timestamp",
                ((Long) appContext.timestamp).toString());
        requestBuilder.addHeader("Ralrelix-Message-Id", messageId);

        if (body != null) {
            if (method == null) {
                method = "POST";
            }
            requestBuilder.method(method,
                    RequestBody.create(MediaType.parse(contentType), body));
        } else if ("DELETE".equals(method)) {
            requestBuilder.delete();
        }

        Request request = requestBuilder.build();
        response = clientBuilder.build().newCall(request).execute();

        statusCode = response.code();
        String md5 = response.header("Content-Length");

        checksum = response.header("MD5-CheckSum");
        if (statusCode >= 400) {
            return response.body().byteStream();
        }
        InputStream bodyStream = response.body().byteStream();

        long serverTs =
                Long.parseLong(response.header("Ralrelix-Message-Timestamp"));
        if (Math.abs(System.currentTimeMillis() / 1000 - serverTs) > 600) {
            response.close();
            throw new IOException("C001");
        }
        if (!messageId.equals(response.header("Ralrelix-Origin-Message-Id"))) {
            response.close();
            throw new IOException("C002");
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int len; (len = bodyStream.read(buffer)) != -1; ) {
            baos.write(buffer, 0, len);
        }
        byte[] clientDigest = Base64Util.decode(
                response.header("Ralrelix-Message-Digest").getBytes());

        byte[] decryptedDigest = null;
        PublicKey publicKey = (PublicKey) appContext.publicKey;

        try {
            Cipher dc = Cipher.getInstance("RSA/ECB/PKCS1Padding", "BC");
            dc.init(Cipher.DECRYPT_MODE, publicKey);
            decryptedDigest = dc.doFinal(clientDigest);
        } catch (Exception e) {
            throw new IOException("C003", e);
        }
        byte[] encoded = Base64Util.encode(decryptedDigest).getBytes();
        String encodedDigest = new String(encoded);

        byte[] bodyBytes = baos.toByteArray();
        String bodyStr = new String(bodyBytes);
        StringBuffer sb = new StringBuffer(bodyStr)
                .append("||")
                .append(response.header("Ralrelix-Message-Timestamp"));

        String canonicalString = sb.toString();
        byte[] canonicalBytes = null;
        if (canonicalString != null) {
            canonicalBytes = canonicalString.getBytes(TextEncoding.CHARSET);
        }
        int seed = StringDecoder.seed();
        String encodedStr = StringDecoder.decode(116 + 4,
                ((seed * 3) % seed) == 0 ? "\u000b\u0011\u001bvnhh" : b_2.t(38, ")(GUV"));
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(encodedStr);
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalArgumentException(ex);
        }
        byte[] computedDigestRaw = md.digest(canonicalBytes);
        String computedEncoded =
                new String(Base64Util.encode(computedDigestRaw));

        if (!computedEncoded.equals(encodedDigest)) {
            throw new IOException("C003");
        }

        bodyStream.close();
        byte[] resultBytes = baos.toByteArray();
        return new ByteArrayInputStream(resultBytes);
    }
}
