/*
 * Performs a two-step registration off the UI thread, then notifies listeners. First it signs a
 * token with a key derived from the device id and the current second, and posts the vendor and
 * device id to the options endpoint. If that returns a Reg01Result, it posts the token id and
 * password to the verify endpoint. A success code stores the QR id, and any other code stores a
 * message built from the reply. Listeners read the result fields after onPostExecute calls them.
 */
package app.auth;

import android.os.AsyncTask;

import app.config2.ApiConfig;
import app.decode.StringDecoder;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.text.StringUtils;
import com.jaltetix.cache2.StreamUtil;
import app.util2.ReaderUtils;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.zero.Reg01Result;
import com.ralrelix.domain.zero.RegQrIDResult;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.crypto.SecretKey;

import listener.DoneListener;

public final class ZeroTrustRegTask extends AsyncTask {
    public BookEntry user;
    public String deviceId;
    public String password;
    public ArrayList listeners;

    // -- 計算結果（off UI thread） --
    public String regQrId;
    public String dMsg1;
    public Reg01Result regResult;

    @Override
    public final Object doInBackground(Object[] args) {
        BookEntry user = this.user;
        String vendor = user.bookKey;
        String pid = user.drmInfo.id;
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Milliseconds are reduced to whole seconds, so 10,500 ms gives 10. The formatted time,
        // the claim and the key all use this same truncated second.
        long timestamp = (int) (instance.getTime().getTime() / 1000L);
        String formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1000L * timestamp));
        long parity = timestamp % 2L;
        String deviceId = this.deviceId;
        // 依時間戳記的奇偶決定簽章金鑰的組成方式
        String secret = parity == 0L ? StringUtils.concat(deviceId, formattedTime, "<ZERO_TRUST_SECRET>")
                : new StringBuilder(deviceId).reverse() + formattedTime + "<ZERO_TRUST_SECRET>";
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls keeps null values as JSON null instead of dropping the keys.
        builder.serializeNulls();
        Gson gson = builder.create();
        HashMap claims = new HashMap<>();
        claims.put("", timestamp);
        // hmacShaKeyFor requires at least 256 bits of key material and throws otherwise. This line
        // sits outside the try block, so such a failure is not caught here.
        SecretKey key = Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
        String jwt = Jwts.builder().setPayload(gson.toJson(claims)).signWith(key).compact();
        HashMap body = new HashMap<>();
        body.put("vendor", vendor);
        body.put("userId", deviceId);
        body.put("", timestamp);
        Reg01Result result;
        try {
            String json = gson.toJson(body);
            BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
            request.addHeader("Authorization", "Bearer " + jwt);
            request.addHeader("", "");
            request.addHeader("type", "");
            String baseUrl = ApiConfig.baseUrl;
            InputStream stream = request.executeWithContent("https://service.ebook.example/zero_trust/reg/options", json);
            // Any status other than 200, or any exception, leaves result null, and the verify
            // request is then skipped.
            if (request.statusCode == 200) {
                String response = StreamUtil.readAll(stream);
                result = (Reg01Result) new Gson().fromJson(response, Reg01Result.class);
            } else {
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        // Set even when null, so listeners can tell that the options request failed.
        regResult = result;
        if (result != null) {
            String tokenId = result.getTokenId();
            String password = this.password;
            RegQrIDResult regResult2;
            try {
                GsonBuilder verifyBuilder = new GsonBuilder();
                verifyBuilder.serializeNulls();
                Gson verifyGson = verifyBuilder.create();
                HashMap params = new HashMap<>();
                params.put("tokenId", tokenId);
                params.put("pawd", password);
                String json = verifyGson.toJson(params);
                BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
                String baseUrl = ApiConfig.baseUrl;
                InputStream stream = request.executeWithContent("https://service.ebook.example/zeroService/reg/verify", json);
                if (request.statusCode == 200) {
                    String response = StreamUtil.readAll(stream);
                    regResult2 = (RegQrIDResult) new Gson().fromJson(response, RegQrIDResult.class);
                } else {
                    regResult2 = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                regResult2 = null;
            }
            // regQrId and dMsg1 are set in mutually exclusive branches, and both stay null when
            // either request fails.
            if (regResult2 != null) {
                int seed = StringDecoder.seed();
                if (StringDecoder.decode(-5,
                        seed * 4 % seed != 0 ? b_2.t(51, "") : "klmn")
                        .equals(regResult2.getRcode())) {
                    this.regQrId = regResult2.getRegQrid();
                } else {
                    StringBuilder message = new StringBuilder().append(regResult2.getMsg());
                    int seed2 = StringDecoder.seed();
                    // The message takes the form: reply message, decoded separator, reply code,
                    // closing parenthesis.
                    this.dMsg1 = message.append(StringDecoder.decode(1085,
                            seed2 * 5 % seed2 != 0 ? b_2.t(126, "") : "=6"))
                            .append(regResult2.getRcode()).append(")").toString();
                }
            }
        }
        // Returns null because results travel through the fields and not through the AsyncTask
        // result.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Runs on the UI thread and calls listeners in the order they were added. The listeners
        // list must be set before the task runs.
        for (DoneListener listener : (ArrayList<DoneListener>) listeners) {
            listener.onDone();
        }
    }
}
