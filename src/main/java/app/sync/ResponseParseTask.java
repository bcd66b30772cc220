/*
 * Parses a JSON response off the main thread and then tells every listener on the main thread that
 * it has finished. doInBackground strips spaces from json, reads one integer field into code, and
 * passes the same text to an ApiClient whose result becomes token. buildQueryString then turns a
 * non-empty token into a query fragment: a decoded prefix followed by the URL-encoded token.
 * Callers must set json and listeners before execute, because the constructor leaves both null.
 */
package app.sync;

import app.asset.task.AsyncCallback;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.remote.api.ApiClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import strings.StringDecoder;

import org.json.JSONObject;

public final class ResponseParseTask extends AsyncTask<Void, Void, Void> {
    public String json;
    public int    code;
    public String token;

    public ArrayList<AsyncCallback> listeners;

    public ResponseParseTask() {
    }

    /**
     * Returns null when token is null or empty, or when the decoded encoding name is rejected.
     */
    public final String buildQueryString() {
        if (!TextUtils.isEmpty(token)) {
            try {
                StringBuilder query = new StringBuilder();
                int seed = StringDecoder.seed();
                query.append(StringDecoder.decode(6,
                        seed * 2 % seed == 0
                        ? "ns|yy1#\"km\u007f~y=|ldry}4xsp0kw.UffVcu~`in#Agiv>h{KAA8j|{\u007f^rqt\u007f%#7%x"
                        : com.google.android.play.core.appupdate.b_2.t(62, "//nxlqurhv~{")));
                int encodingSeed = StringDecoder.seed();
                query.append(URLEncoder.encode(token, StringDecoder.decode(25,
                        encodingSeed * 5 % encodingSeed == 0 ? "LN]1%"
                        : com.google.android.play.core.appupdate.b_2.t(89, ";m9jl8l$lr\"'sks-*,ft+},}g3k1fd1n:k8m"))));

                return query.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            // This removes every space, including spaces inside string values, before parsing.
            json = json.replace(" ", "");
            JSONObject object = new JSONObject(json);
            int seed = StringDecoder.seed();
            code = object.getInt(StringDecoder.decode(-17,
                    seed * 5 % seed == 0 ? "-\"?" : StringDecoder.decode(88, ">=j=f>l>q{{\"%#|u}p\u007fqxu-vj`k2moag:l`?oho")));
            // This runs only if the integer read succeeds. Any exception keeps the earlier code
            // and token values, and the exception is only printed.
            token = new ApiClient(0).openAsset(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        // Throws NullPointerException if listeners was never assigned.
        for (AsyncCallback listener : listeners) {
            listener.onComplete();
        }
    }
}
